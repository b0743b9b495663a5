// Stands in for the maker's commerce SDK (not rebuilt): its error cache: messages kept for their cache time.
package sdk.errorcache.core.cache;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.FileNotFoundException;

public final class ErrorCacheStore {
    private static ErrorCacheStore instance;
    private final SharedPreferences prefs;

    private ErrorCacheStore(Context context) {
        prefs = context.getSharedPreferences("error_cache", Context.MODE_PRIVATE);
    }

    public static synchronized ErrorCacheStore getInstance(Context context) throws FileNotFoundException {
        if (instance == null) instance = new ErrorCacheStore(context.getApplicationContext());
        return instance;
    }

    /** Keeps message under key for cacheTime seconds. */
    public void put(String key, String message, int cacheTime) {
        prefs.edit().putString(key, message).putLong(key + "_until", System.currentTimeMillis() + cacheTime * 1000L).apply();
    }
}
