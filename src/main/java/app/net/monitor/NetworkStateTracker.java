/*
 * Chooses a network monitor by API level and subscribes itself in the constructor. It then keeps
 * the latest state in networkType and passes each event on to an optional listener further down.
 */
package app.net.monitor;

import android.content.Context;
import android.os.Build;

import com.zalrelin.tigerstat.util.net.NetChangedObserverImpl;

public class NetworkStateTracker implements NetworkMonitor.StateListener{

    public NetworkMonitor.StateListener listener;
    public int networkType = -1;//-1 未知，0 无网络，1 可用

    public Context context;
    public NetworkMonitor monitor;

    public NetworkStateTracker(Context context){
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            monitor = new ConnectivityMonitor(context);//android 5.0以上网络状态监听交给系统
        } else {
            monitor = new NetChangedObserverImpl(context);//android 5.0以下自行监听
        }
        // Listening starts inside the constructor, so events can arrive before listener is
        // assigned; such events only update networkType.
        monitor.listen(this);
    }

    @Override
    public void onLost() {
        networkType = 0;
        if (listener != null){
            listener.onLost();
        }
    }

    @Override
    public void onAvailable() {
        networkType = 1;
        if (listener != null){
            listener.onAvailable();
        }
    }
}
