/*
 * Hands the binder from a service-connection callback to one waiting caller through a one-slot
 * blocking queue. takeBinder blocks until onServiceConnected has put a binder, and may be called
 * only once per instance.
 */
package app.device.adid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdIdServiceConnection implements ServiceConnection {
    public boolean bound = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public AdIdServiceConnection(final AdIdBase baseAdIdHelper) {
    }

    public IBinder takeBinder() throws InterruptedException {
        // A second call throws IllegalStateException, because the one-slot queue is drained by the
        // first take and a second take could block indefinitely.
        if (bound) {
            throw new IllegalStateException();
        }

        bound = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // put waits while a binder already fills the single slot; an interrupt drops the new
            // binder.
            binderQueue.put(service);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {}
}
