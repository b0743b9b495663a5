// Stands in for the maker's commerce SDK (not rebuilt): its main-thread handler and background executor.
package sdk.commerce.core.base.util.thread;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadExecutor {
    private static final ThreadExecutor INSTANCE = new ThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor();

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void cancel(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
}
