// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its log, off by default.
package g.h.a.b.a;

import android.util.Log;

public final class e {
    public static boolean enabled = false;

    public static boolean a() {
        return enabled;
    }

    public static void a(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}
