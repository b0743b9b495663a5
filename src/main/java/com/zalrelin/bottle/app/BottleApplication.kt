package com.zalrelin.bottle.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDexApplication
import app.pay.manager.SdkInitializer
import k0.i

class BottleApplication : MultiDexApplication() {

    companion object {
        lateinit var sInstance: Application

        fun getApplication(): Application {
            return sInstance
        }
    }

    /**
     * This runs before onCreate. The crash log directory falls back to internal filesDir when
     * external cache is unavailable.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        val externalCacheDir = externalCacheDir
        val crashLogPathDir = externalCacheDir ?: filesDir

        i.a(this,
            i.a().apply {
                a = "1.7.0"
                b = crashLogPathDir.toString()
                i = true
                j = 10
                r = arrayOf(
                        "^main$",
                        "^Binder:.*",
                        ".*Finalizer.*"
                )
                q = 10
                u = true
                v = 10
                F = arrayOf(
                        "^xcrash\\.sample$",
                        "^Signal Catcher$",
                        "^Jit thread pool$",
                        ".*(R|r)ender.*",
                        ".*Chrome.*"
                )
                E = 10
                I = true
                K = 10
                f = 3
                g = 512
                c = 1000
            })
    }

    /**
     * sInstance is set before SdkInitializer runs. Reading getApplication before this throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        sInstance = this
        SdkInitializer.instance.init(this)
    }

}
