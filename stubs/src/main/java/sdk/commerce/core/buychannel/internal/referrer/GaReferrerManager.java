// Stands in for the maker's commerce SDK (not rebuilt): the install-referrer store.
package sdk.commerce.core.buychannel.internal.referrer;

import android.content.Context;
import android.content.SharedPreferences;
import sdk.commerce.core.base.util.LogUtils;

public final class GaReferrerManager {
    private static GaReferrerManager instance;
    public final SharedPreferences preferences;

    private GaReferrerManager(Context context) {
        preferences = context.getSharedPreferences("ga_referrer", Context.MODE_PRIVATE);
    }

    public static synchronized GaReferrerManager getInstance(Context context) {
        if (instance == null) instance = new GaReferrerManager(context.getApplicationContext());
        return instance;
    }

    public boolean isFirstReceive() {
        return preferences.getBoolean("isfirst", true);
    }

    /** The utm_source value of a referrer such as "utm_source=x&utm_medium=y", or null. */
    public String getUtmSource(String referrer) {
        if (referrer == null) return null;
        for (String part : referrer.split("&")) {
            if (part.startsWith("utm_source=")) return part.substring("utm_source=".length());
        }
        return null;
    }

    public void save(String utmSource, String referrer) {
        preferences.edit().putString("utm_source", utmSource).putString("referrer", referrer).apply();
    }

    public void notifyReferrer(String referrer) {
        LogUtils.i("buychannelsdk", "referrer " + referrer);
    }
}
