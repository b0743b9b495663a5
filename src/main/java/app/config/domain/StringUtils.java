/*
 * Checks text and forwards log parts to the subscription SDK's logger. isEmpty treats null and
 * zero-length text as empty; isBlank also counts text made only of whitespace. log and logInfo
 * behave identically.
 */
package app.config.domain;

import android.text.TextUtils;

import sdk.commerce.core.subscribe.log.SubscribeLog;

/**
 * Text checks and the subscription SDK's log lines.
 */
public class StringUtils {
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static void log(String... parts) {
        SubscribeLog.log((Object[]) parts);
    }

    public static void logInfo(String... parts) {
        SubscribeLog.log((Object[]) parts);
    }
}
