package com.zalrelin.bottle.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class HeaderCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // proceed runs first, so the headers are set on the response while the request goes out
        // untouched.
        return chain.proceed(chain.request())
            .newBuilder()
            .header("Cache-Control", "public, max-age=$CACHE_AGE_IN_SEC")
            .removeHeader("Pragma")
            .build()
    }

    companion object {
        private const val CACHE_AGE_IN_SEC = 30
    }
}
