// Stands in for the maker's commerce SDK (not rebuilt): cached device values of its statistics.
package sdk.commerce.core.base.util.http;

public final class StatisticsParams {
    public static String androidId;
    public static int versionCode = -1;
    public static String versionName;
}
