// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its main-thread handler.
package g.h.a.b.a.m;

import android.os.Handler;
import android.os.Looper;

public final class c {
    private static final c INSTANCE = new c();
    public final Handler d = new Handler(Looper.getMainLooper());

    public static c a() {
        return INSTANCE;
    }
}
