// Stands in for the maker's commerce SDK (not rebuilt): the report of a failed download.
package sdk.commerce.core.subscribe.download;

import android.util.Log;

public class FailNotifyTask implements Runnable {
    private final DownloadInfo info;
    private final int errorCode;
    private final String errorMsg;

    public FailNotifyTask(DownloadInfo info, int errorCode, String errorMsg) {
        this.info = info;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        Log.w("dydownload", "download failed " + errorCode + " " + errorMsg + " " + info);
    }
}
