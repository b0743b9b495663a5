// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its state: the current channel bean and the listeners.
package g.h.a.a;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class h {
    public static boolean a_4;
    public static Context b;
    static final g.h.a.a.o.d.a bean = new g.h.a.a.o.d.a();
    static final List<n> listeners = new ArrayList<>();

    public static g.h.a.a.o.d.a a(Context context) {
        return bean;
    }

    static void notifyListeners() {
        for (n listener : new ArrayList<>(listeners)) listener.a(null);
    }
}
