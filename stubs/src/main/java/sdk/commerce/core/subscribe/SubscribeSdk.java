// Stands in for the maker's commerce SDK (not rebuilt): its install information.
package sdk.commerce.core.subscribe;

import android.content.Context;
import sdk.commerce.core.subscribe.install.InstallInfo;

public final class SubscribeSdk {
    private static SubscribeSdk instance;
    public final InstallInfo installInfo;

    private SubscribeSdk(Context context) {
        installInfo = new InstallInfo(context);
    }

    public static synchronized SubscribeSdk getInstance(Context context) {
        if (instance == null) instance = new SubscribeSdk(context.getApplicationContext());
        return instance;
    }
}
