// Stands in for the maker's commerce SDK (not rebuilt): its server settings: no custom server.
package sdk.commerce.core.buychannel.internal.util;

import android.content.Context;

public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();
    public boolean directHost;

    public static ServerConfig getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isCustomServer() {
        return false;
    }

    public String getScheme() {
        return "https";
    }

    public String getHost() {
        return null;
    }

    public String getDomain() {
        return null;
    }
}
