// Stands in for a device-id helper of the maker's SDKs (real names unknown): the Android ID.
package g.d.a.g;

import android.content.Context;
import android.provider.Settings;

public final class a {
    public static String c(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
