// Stands in for the maker's commerce SDK (not rebuilt): its subscription log.
package sdk.commerce.core.subscribe.log;

import sdk.commerce.core.base.util.LogUtils;

public final class SubscribeLog {
    public static void log(Object... parts) {
        if (!LogUtils.isShowLog()) return;
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        LogUtils.d("SubscribeSdk", sb.toString());
    }
}
