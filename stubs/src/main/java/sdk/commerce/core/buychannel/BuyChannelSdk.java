// Stands in for the maker's commerce SDK (not rebuilt): the buy-channel state kept on the device.
package sdk.commerce.core.buychannel;

import android.content.Context;
import android.content.SharedPreferences;
import sdk.commerce.core.buychannel.internal.bean.BuyChannelBean;

public final class BuyChannelSdk {
    private static BuyChannelSdk instance;
    private final Context context;

    private BuyChannelSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BuyChannelSdk getInstance(Context context) {
        if (instance == null) instance = new BuyChannelSdk(context);
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("buychannel", Context.MODE_PRIVATE);
    }

    /** The stored channel, or null while none is known. */
    public BuyChannelBean getTeldeVexBean() {
        return getPreferences(context).contains("firstUserType") ? BuyChannelStore.load(context) : null;
    }
}
