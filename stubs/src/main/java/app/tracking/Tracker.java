// Stands in for the maker's statistics tracker (not rebuilt): its setup is logged, nothing is sent.
package app.tracking;

import android.content.Context;

import sdk.commerce.core.base.util.LogUtils;

public class Tracker {
    private static Tracker instance;
    public int code;
    public String value;

    public static synchronized Tracker getInstance(Context context) {
        if (instance == null) instance = new Tracker();
        return instance;
    }

    public void setup(int code, String value) {
        this.code = code;
        this.value = value;
        LogUtils.d("Tracker", "setup " + code + " " + value);
    }
}
