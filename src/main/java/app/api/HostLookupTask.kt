/*
 * Resolves all addresses of one hostname through the system resolver, blocking whichever thread
 * runs call.
 */
package app.api

import java.net.InetAddress
import java.util.concurrent.Callable

class HostLookupTask(private val hostname: String) : Callable<List<InetAddress>> {
    override fun call(): List<InetAddress> {
        return InetAddress.getAllByName(hostname).toList()
    }

}
