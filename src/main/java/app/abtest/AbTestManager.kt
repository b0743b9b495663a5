/*
 * Requests the AB configs for sids 887, 888 and 911, sending the Android ID, package name and
 * locale as query parameters, and hands a good reply to AbTestCache. requestAbTest enqueues the
 * call with OkHttp. For a successful non-empty body it saves the reply, then sets the
 * key_has_get_ab_bool flag in MMKV, then posts a sticky ConfigUpdateEvent, so a subscriber
 * reacting to the event finds the new cache. Failures are only logged.
 */
package app.abtest

import android.content.Context
import android.provider.Settings
import app.analysis.util.AppUtils
import app.api.ServerHosts
import app.data.event.ConfigUpdateEvent
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

/** Fetches the AB configs 887, 888 and 911 and keeps them in AbTestCache. */
object AbTestManager {

    private const val AB_URL = "http://abtest.example/abtestcenter/cfg"

    val instance: AbTestManager get() = this

    class AbRequest(val params: Map<String, String>) {
        /** The request URL on [host] (scheme and host), or on the AB server when empty. */
        fun getUrl(host: String): String {
            // Trailing slashes are trimmed from a given host before the path is added, so a host
            // with or without a final slash gives the same URL. HttpUrl.get throws if the result
            // is not a valid URL.
            val url = HttpUrl.get(ServerHosts.url(if (host.isEmpty()) AB_URL else host.trimEnd('/') + "/abtestcenter/cfg")).newBuilder()
            for ((k, v) in params) url.addQueryParameter(k, v)
            return url.build().toString()
        }
    }

    fun buildRequest(context: Context): AbRequest {
        // A null ID is sent as an empty aid.
        val aid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return AbRequest(linkedMapOf(
            "sid" to "887,888,911",
            "aid" to aid,
            "pkgname" to context.packageName,
            "lang" to Locale.getDefault().language,
            "country" to Locale.getDefault().country
        ))
    }

    @JvmStatic
    fun requestAbTest(context: Context) {
        val request = Request.Builder().url(buildRequest(context).getUrl("")).get().build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppUtils.logDebug(this, "AbTestManager", "request failed: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()?.string()
                if (!response.isSuccessful || body.isNullOrEmpty()) return
                AbTestCache.instance.save(body)
                MMKV.defaultMMKV().encode("key_has_get_ab_bool", true)
                AppUtils.postSingleSticky(ConfigUpdateEvent())
            }
        })
    }
}
