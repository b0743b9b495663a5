// Stands in for the maker's statistics SDK (real names unknown; not rebuilt): its main class; lines are only logged, no server here.
package g.h.b;

import android.content.Context;
import android.util.Log;

public class e {
    /** Set once the product is registered. */
    public static boolean N;
    private static e instance;
    private boolean enabled;

    /** Registers the product (package and channel). */
    public static void a(String pkg, String channel) {
        N = true;
    }

    public static synchronized e a(Context context) {
        if (instance == null) instance = new e();
        return instance;
    }

    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    /** Uploads one statistic line. */
    public void a(int logId, int funId, String data, Object callback, g.h.b.k.c options) {
        if (enabled || g.h.b.p.e.a_4) Log.d("StatSdk", logId + "||" + funId + "||" + data);
    }
}
