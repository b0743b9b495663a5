// Stands in for the maker's commerce SDK (not rebuilt): its error-cache log.
package sdk.errorcache.core.util;

import android.util.Log;
import sdk.commerce.core.base.util.LogUtils;

public final class ErrorCacheLogger {
    public static void log(String tag, String message) {
        if (LogUtils.isShowLog()) Log.d(tag, message);
    }
}
