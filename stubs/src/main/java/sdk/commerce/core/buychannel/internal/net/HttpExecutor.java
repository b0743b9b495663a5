// Stands in for the maker's commerce SDK (not rebuilt): its HTTP executor; no request leaves the device.
package sdk.commerce.core.buychannel.internal.net;

import android.content.Context;
import sdk.commerce.connect.core.request.HttpRequestHandler;
import sdk.commerce.core.base.util.LogUtils;

public final class HttpExecutor {
    private static final HttpExecutor INSTANCE = new HttpExecutor();

    public static HttpExecutor getInstance(Context context) {
        return INSTANCE;
    }

    public void execute(HttpRequestHandler request, boolean async) {
        LogUtils.d("buychannelsdk", "not sent (no server here): " + request.url);
    }
}
