// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): hands the channel information to its API.
package g.h.a.a;

import android.content.Context;

public class a implements Runnable {
    private final b api;
    private final m_2 info;

    public a(b api, m_2 info, Context context) {
        this.api = api;
        this.info = info;
    }

    @Override
    public void run() {
        api.c_3 = info;
    }
}
