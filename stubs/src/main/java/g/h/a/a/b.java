// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): its API singleton.
package g.h.a.a;

import android.content.Context;
import com.appsflyer.AppsFlyerConversionListener;

public class b {
    /** AppsFlyer dev key: none here. */
    public static String j;
    private static b instance;
    public Context a_4;
    public m_2 c_3;
    public String g_3;
    public AppsFlyerConversionListener h_2;

    public static synchronized b a(Context context) {
        if (instance == null) instance = new b();
        return instance;
    }

    /** Early set-up in the main process. */
    public void a(Context context, boolean preInit) {
        a_4 = context.getApplicationContext();
    }
}
