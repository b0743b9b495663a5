// Stands in for AppsFlyer's AppsFlyerLib (the attribution service is not rebuilt): events are only logged.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setAndroidIdData(String androidId) {
    }

    /**
     * The listener is never called here, while AppsFlyer itself delivers conversion data to it.
     */
    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }

    public void startTracking(Application application, String devKey) {
        Log.i("AppsFlyer", "tracking not sent: no attribution service here");
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i("AppsFlyer", "event " + eventName + " " + values);
    }
}
