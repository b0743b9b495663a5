/*
 * Reads the version code, version name and installed state of a package through PackageManager.
 * Every lookup goes through find, which turns a NameNotFoundException into null, so a package that
 * isn't installed gives 0, an empty name or false instead of an exception. The single-argument
 * getVersionCode reads the calling app's own package, and the remaining methods only forward to
 * the others.
 */
package app.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version code and name of an installed package; 0 or "" when it is not installed.
 */
public final class VersionUtil {

    /**
     * Flags 0 asks for the basic package info only.
     */
    private static PackageInfo find(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = find(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = find(context, packageName);
        // A package with no version name also gives an empty string, so callers never receive
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return find(context, packageName) != null;
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static int getPackageVersionCode(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    public static String getPackageVersionName(Context context, String packageName) {
        return getVersionName(context, packageName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }
}
