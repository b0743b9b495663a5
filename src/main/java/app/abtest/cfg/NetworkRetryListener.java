package app.abtest.cfg;

import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

/**
 * Repeats the status request of a failed call when the network state changes.
 */
public class NetworkRetryListener extends NetWorkStateReceiver.NetworkListener {
    public final StatusCallback callback;

    public NetworkRetryListener(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        SubscribeStatus status = new SubscribeStatus(this.callback.owner.context);
        status.requestStatus(this.callback.productId, this.callback.forceRefresh, this.callback.listener);
    }
}
