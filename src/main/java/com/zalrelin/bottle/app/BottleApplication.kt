/*
 * Sets up the process when the app starts. Crash capture is installed as soon as the base context
 * is attached, and the application instance is published for static access in onCreate. The
 * instance is then passed to the SDK initializer.
 */
package com.zalrelin.bottle.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDexApplication
import app.pay.manager.SdkInitializer
import xcrash.XCrash

class BottleApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sInstance: Application

        fun getApplication(): Application {
            return sInstance
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        val externalCacheDir = externalCacheDir
        // The external cache directory can be null, for example when shared storage is
        // unavailable, so crash logs fall back to internal storage.
        val crashLogPathDir = externalCacheDir ?: filesDir

        // This runs in attachBaseContext, before onCreate, so crashes that happen during the rest
        // of startup are also captured.
        XCrash.init(this,
            XCrash.InitParameters().apply {
                setAppVersion("1.7.0")
                setLogDir(crashLogPathDir.toString())
                // Each rethrow flag passes the crash on to the normal handler after it is logged,
                // so the process still crashes as usual.
                setJavaRethrow(true)
                setJavaLogCountMax(10)
                // These regular expressions choose which extra threads are dumped with a Java
                // crash; at most ten are dumped.
                setJavaDumpAllThreadsWhiteList(arrayOf(
                        "^main$",
                        "^Binder:.*",
                        ".*Finalizer.*"
                ))
                setJavaDumpAllThreadsCountMax(10)
                setNativeRethrow(true)
                setNativeLogCountMax(10)
                setNativeDumpAllThreadsWhiteList(arrayOf(
                        "^xcrash\\.sample$",
                        "^Signal Catcher$",
                        "^Jit thread pool$",
                        ".*(R|r)ender.*",
                        ".*Chrome.*"
                ))
                setNativeDumpAllThreadsCountMax(10)
                setAnrRethrow(true)
                setAnrLogCountMax(10)
                // Reserves three placeholder files of 512 KB each on disk.
                setPlaceholderCountMax(3)
                setPlaceholderSizeKb(512)
                setLogFileMaintainDelayMs(1000)
            })
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before SdkInitializer.init in case that code reads the instance.
        sInstance = this
        SdkInitializer.init(this)
    }

}
