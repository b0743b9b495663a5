// Stands in for the maker's stat-upload client (obfuscated g.a.b.d.c): one per process, uploads nothing.
package g.a.b.d;

import android.content.Context;

public class c {
    private static c sInstance;

    public static synchronized c a(Context context) {
        if (sInstance == null) sInstance = new c();
        return sInstance;
    }
}
