// Stands in for the maker's commerce SDK (not rebuilt): its log, off unless showLog is set.
package sdk.commerce.core.base.util;

import android.util.Log;

public final class LogUtils {
    public static boolean showLog = false;

    public static boolean isShowLog() {
        return showLog;
    }

    public static void d(String tag, String msg) {
        if (showLog) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (showLog) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (showLog) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (showLog) Log.e(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t, int level) {
        if (showLog) Log.println(level >= 1 ? Log.ERROR : Log.DEBUG, tag, msg + Log.getStackTraceString(t));
    }
}
