// Stands in for the maker's commerce SDK (not rebuilt): its host choice: the default (plain) host.
package sdk.commerce.core.buychannel.internal.util;

import android.content.Context;

public final class ServerSelector {
    public static boolean useDefaultHost(Context context) {
        return true;
    }
}
