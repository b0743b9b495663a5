// Stands in for the maker's stats library network observer (not rebuilt). It lives here, not in
// stubs/, because it implements the app's NetworkMonitor.
package com.zalrelin.tigerstat.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.monitor.NetworkMonitor;

/**
 * Reports network up and down from the connectivity broadcast (used below Android 5.0).
 */
public class NetChangedObserverImpl implements NetworkMonitor {
    public final Context context;

    public NetChangedObserverImpl(Context context) {
        this.context = context;
    }

    @Override
    public void listen(final StateListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    listener.onAvailable();
                } else {
                    listener.onLost();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
