// Stands in for the maker's commerce SDK (not rebuilt): the stored buy-channel bean.
package sdk.commerce.core.buychannel;

import android.content.Context;
import android.content.SharedPreferences;
import sdk.commerce.core.buychannel.internal.bean.BuyChannelBean;

public final class BuyChannelStore {
    public static BuyChannelBean load(Context context) {
        SharedPreferences prefs = BuyChannelSdk.getInstance(context).getPreferences(context);
        BuyChannelBean bean = new BuyChannelBean();
        bean.firstUserType = prefs.getString("firstUserType", null);
        bean.teldeVex = prefs.getString("teldeVex", null);
        bean.secondUserType = prefs.getInt("secondUserType", 0);
        return bean;
    }
}
