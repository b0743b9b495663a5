// Stands in for the maker's commerce SDK (not rebuilt): the advertising-id cache; none is known here.
package sdk.commerce.core.buychannel.internal.util;

import android.content.Context;

public final class AdIdProvider {
    /** The advertising id, or null when no advertising-id service has given one. */
    public static String get(Context context) {
        return context.getSharedPreferences("buychannel", Context.MODE_PRIVATE).getString("adid", null);
    }
}
