// Stands in for the maker's commerce SDK (not rebuilt): the Android ID.
package sdk.commerce.core.base.util;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdUtils {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
