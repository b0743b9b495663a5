// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): registers a channel listener, told at once when the channel is known.
package g.h.a.a;

import android.content.Context;

public class g_2 implements Runnable {
    private final n listener;

    public g_2(Context context, n listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        h.listeners.add(listener);
        if (h.bean.a()) listener.a(null);
    }
}
