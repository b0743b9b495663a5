// Stands in for the maker's buy-channel SDK (real names unknown; not rebuilt): the Android ID.
package g.h.a.b.a;

import android.content.Context;
import android.provider.Settings;

public final class f {
    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
