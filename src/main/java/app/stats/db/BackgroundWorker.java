/*
 * Starts a named HandlerThread on construction and binds a Handler to its looper, so every posted
 * Runnable or message runs one at a time on that single background thread.
 */
package app.stats.db;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundWorker {

    public HandlerThread thread;
    public Handler handler;

    public BackgroundWorker(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        // getLooper waits until the started thread has prepared its looper, which is why start
        // must come first.
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Same setup, except that messages without a Runnable go to the given callback.
     */
    public BackgroundWorker(Handler.Callback callback, String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper(), callback);
    }
}
