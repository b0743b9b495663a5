// Stands in for the maker's subscription SDK product settings (the SDK is not rebuilt): fixed
// stand-in values; the alternate (plain-address) server is used.
package com.cs.bd.subscribe.client;

import android.content.Context;
import android.provider.Settings;

import app.sdk.core.subscribe.config.IConfig;

public class Product implements IConfig {
    private final Context context;

    public Product(Context context) {
        this.context = context;
    }

    public String getCid() {
        return "1";
    }

    public String getEntrance() {
        return "1";
    }

    /** The product id and channel id the statistics tracker is set up with. */
    @Override
    public Entry getEntry() {
        return new Entry(getProductId(), getCid());
    }

    public int getProductId() {
        return 1;
    }

    public String getUserId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean useAlternateServer() {
        return true;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }
}
