// Stands in for the maker's commerce SDK (not rebuilt): the Play Store version look-up.
package sdk.commerce.core.buychannel.internal.referrer;

import android.content.Context;
import sdk.commerce.core.base.util.AppUtils;

public final class GooglePlayInfo {
    private final Context context;

    private GooglePlayInfo(Context context) {
        this.context = context;
    }

    public static GooglePlayInfo getInstance(Context context) {
        return new GooglePlayInfo(context);
    }

    public String getVersionName() {
        return AppUtils.getVersionName(context, "com.android.vending");
    }
}
