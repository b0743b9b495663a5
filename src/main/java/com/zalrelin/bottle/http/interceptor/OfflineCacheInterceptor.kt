/*
 * Lets requests fall back to cached responses when the device has no active network connection,
 * and passes them on unchanged otherwise.
 */
package com.zalrelin.bottle.http.interceptor

import android.content.Context
import android.net.ConnectivityManager
import app.analysis.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

class OfflineCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        val connectivityManager = AppUtils.getApp(this).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        var isConnected = false
        // A null activeNetworkInfo means there is no default network, so it counts as offline,
        // just like a network that is present but not connected.
        if (networkInfo != null && networkInfo.isConnected) {
            isConnected = true
        }

        if (!isConnected) {
            // only-if-cached keeps OkHttp off the network, and max-stale=60 accepts a cached
            // response up to 60 seconds past its expiry; with no usable cache entry OkHttp answers
            // 504.
            val cacheControl = "public, only-if-cached, max-stale=$ONLINE_CACHE_MAX_TIME"
            request = request.newBuilder()
                .header("Cache-Control", cacheControl)
                .build()
        }

        return chain.proceed(request)
    }

    companion object {
        private const val ONLINE_CACHE_MAX_TIME = 60
    }
}
