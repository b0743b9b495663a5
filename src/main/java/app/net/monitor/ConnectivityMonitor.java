/*
 * Registers a system callback for networks that have internet capability over Wi-Fi or cellular
 * transport, and passes each availability and loss event on to the given StateListener. Needs API
 * 21 or higher.
 */
package app.net.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ConnectivityMonitor implements NetworkMonitor{

    public Context context;

    public ConnectivityMonitor(Context context){
        this.context= context;
    }

    @Override
    public void listen(@NonNull final StateListener listener) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager no callback is registered, so the listener never receives
        // any event.
        if (manager == null)return;
        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        // The internet capability is required, and the transport types are alternatives, so either
        // a Wi-Fi or a cellular network matches.
        NetworkRequest request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        // Each call to listen registers one more callback, and nothing here unregisters it.
        manager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                listener.onAvailable();
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                listener.onLost();
            }
        });
    }
}
