// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its setup step.
package g.h.a.a.q;

import android.content.Context;

public final class a {
    public static void a(Context context) {
        g.h.a.a.h.b = context.getApplicationContext();
    }
}
