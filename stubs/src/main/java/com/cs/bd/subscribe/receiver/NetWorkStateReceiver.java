// Stands in for the maker's subscription SDK network receiver (the SDK is not rebuilt): tells its
// listeners, highest priority first, when connectivity changes.
package com.cs.bd.subscribe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private static NetWorkStateReceiver instance;
    private final List<NetworkListener> listeners = new ArrayList<>();

    public abstract static class NetworkListener {
        int priority;

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public abstract void onNetworkChanged(boolean isConnected);
    }

    public static synchronized NetWorkStateReceiver getInstance(Context context) {
        if (instance == null) instance = new NetWorkStateReceiver();
        return instance;
    }

    /** Starts listening for connectivity broadcasts. */
    public static void b(Context context) {
        context.getApplicationContext().registerReceiver(getInstance(context),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void addListener(NetworkListener listener) {
        if (listeners.contains(listener)) return;
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority >= listener.priority) i++;
        listeners.add(i, listener);
    }

    public synchronized void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        List<NetworkListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (NetworkListener listener : copy) listener.onNetworkChanged(connected);
    }
}
