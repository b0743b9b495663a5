/*
 * Publishes the device's current network info as LiveData. While it has active observers it
 * registers a connectivity broadcast receiver on the application context and unregisters it when
 * the last one goes inactive. The receiver reads the active network info and sets it on the
 * companion's shared instance, which is created on first access.
 */
package com.zalrelin.bottle.mvvm.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import androidx.lifecycle.LiveData
import app.analysis.util.AppUtils

class NetworkLiveData : LiveData<NetworkInfo>() {
    private val context = AppUtils.getApp(this)
    private val receiver = ConnectivityReceiver()
    private val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onActive() {
        super.onActive()
        Log.d("NetworkLiveData", "onActive:")
        // Paired with the unregister in onInactive, so the receiver is registered only while
        // someone observes.
        context.registerReceiver(receiver, connectivityFilter)
    }

    override fun onInactive() {
        super.onInactive()
        Log.d("NetworkLiveData", "onInactive: ")
        context.unregisterReceiver(receiver)
    }

    /**
     * A nested class, not inner, so it has no enclosing instance and writes through getInstance().
     */
    class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // Broadcasts registered without a handler arrive on the main thread, which setting
            // value requires; a null networkInfo is set as is when no network is active.
            getInstance().value = networkInfo
        }
    }

    companion object Companion {
        private var instance: NetworkLiveData? = null
            /**
             * JvmName keeps this getter from clashing with getInstance() on the JVM; the first
             * read creates the instance.
             */
            @JvmName("obtainInstance") get() {
                if (field == null)
                    field = NetworkLiveData()
                return field
            }

        /**
         * The assertion cannot fail, because the getter never returns null.
         */
        fun getInstance() = instance!!
    }
}
