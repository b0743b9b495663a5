// Stands in for the maker's commerce SDK (not rebuilt): package version look-ups.
package sdk.commerce.core.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private static PackageInfo info(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info == null ? null : info.versionName;
    }

    public static int getCurrentVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getCurrentVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static boolean isAppExist(Context context, String pkg) {
        return info(context, pkg) != null;
    }
}
