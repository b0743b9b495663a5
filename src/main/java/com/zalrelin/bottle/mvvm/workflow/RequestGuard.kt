/*
 * Provides one lazily created RequestGuard that is shared through a synchronized getInstance.
 */
package com.zalrelin.bottle.mvvm.workflow

import okhttp3.Request

class RequestGuard private constructor() {

    companion object {

        @Synchronized
        fun getInstance(): RequestGuard {
            if(null == instance) instance = RequestGuard()
            return instance!!
        }

        private var instance: RequestGuard? = null
    }

    fun validateRequest(request: Request) {

    }
}
