// Stands in for the maker's commerce SDK (not rebuilt): the app install time.
package sdk.commerce.core.subscribe.install;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallInfo {
    private final long installTime;

    public InstallInfo(Context context) {
        long time;
        try {
            time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            time = System.currentTimeMillis();
        }
        installTime = time;
    }

    public long getInstallTime() {
        return installTime;
    }
}
