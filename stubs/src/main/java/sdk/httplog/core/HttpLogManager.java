// Stands in for the maker's HTTP-log SDK (not rebuilt): its dispatcher; no log leaves the device.
package sdk.httplog.core;

import android.content.Context;
import android.util.Log;
import sdk.httplog.core.task.HttpTask;

public final class HttpLogManager {
    public static Context context;
    private static final HttpLogManager INSTANCE = new HttpLogManager();
    public final Dispatcher dispatcher = new Dispatcher();

    public static HttpLogManager getInstance() {
        return INSTANCE;
    }

    public static final class Dispatcher {
        public void enqueue(HttpTask task) {
            Log.d("HttpLog", "not sent (no server here): " + task.request.url);
        }
    }
}
