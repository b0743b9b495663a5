// Stands in for the maker's commerce SDK (not rebuilt): its AppsFlyer bridge.
package sdk.commerce.core.buychannel;

import android.content.Context;

public final class AppsFlyerProxy {
    private static AppsFlyerProxy instance;
    public Runnable firstUploadTask;

    public static synchronized AppsFlyerProxy getInstance(Context context) {
        if (instance == null) instance = new AppsFlyerProxy();
        return instance;
    }

    public void reset() {
        firstUploadTask = null;
    }
}
