// Stands in for the maker's commerce SDK (not rebuilt): the web user-agent look-up.
package sdk.commerce.core.buychannel.internal.net;

import android.content.Context;
import android.webkit.WebSettings;

public class UserAgentTask implements Runnable {
    public static String userAgent;
    private final Context context;

    public UserAgentTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        userAgent = WebSettings.getDefaultUserAgent(context);
    }
}
