// Stands in for the maker's commerce SDK (not rebuilt): its user id: the Android ID.
package sdk.commerce.statistic;

import android.content.Context;
import android.provider.Settings;

public final class StatisticsUtils {
    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
