/*
 * Gives OkHttp a name lookup with a time limit: each lookup runs a HostLookupTask on a new thread
 * and waits at most timeoutMillis for its result. Any failure, whether a timeout, a resolver error
 * or an interrupt, is rethrown as UnknownHostException.
 */
package app.api

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * 自定义实现超时获取IP的逻辑
 */
class TimeoutDns constructor(private val timeoutMillis: Long) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            FutureTask(HostLookupTask(hostname)).also {
                Thread(it).start()
            }.get(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            val unknownHostException =
                    UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            // Keeps the timeout or resolver exception as the cause, so callers can still see why
            // the lookup failed.
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

}
