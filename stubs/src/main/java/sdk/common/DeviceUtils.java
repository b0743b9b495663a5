// Stands in for the maker's commerce SDK (not rebuilt): the device id: the Android ID.
package sdk.common;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
