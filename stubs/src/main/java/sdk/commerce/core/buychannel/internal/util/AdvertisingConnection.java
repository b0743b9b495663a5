// Stands in for the maker's commerce SDK (not rebuilt): a connection to the advertising-id service.
package sdk.commerce.core.buychannel.internal.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingConnection implements ServiceConnection {
    private final BlockingQueue<IBinder> binders;

    public AdvertisingConnection(BlockingQueue<IBinder> binders) {
        this.binders = binders != null ? binders : new LinkedBlockingQueue<>(1);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public IBinder getBinder() throws InterruptedException {
        return binders.take();
    }
}
