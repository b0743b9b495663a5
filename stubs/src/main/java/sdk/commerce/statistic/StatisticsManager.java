// Stands in for the maker's commerce SDK (not rebuilt): its statistics uploader; lines are only logged, no server here.
package sdk.commerce.statistic;

import android.content.Context;
import android.util.Log;
import sdk.commerce.statistic.option.UploadOptions;

public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private boolean debugMode;

    public static StatisticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void uploadRaw(String line) {
        if (debugMode) Log.d("CommerceStatistic", line);
    }

    public void upload(int logId, int funId, String data) {
        uploadRaw(logId + "||" + funId + "||" + data);
    }

    public void upload(int logId, int funId, String data, Object callback) {
        upload(logId, funId, data);
    }

    public void upload(int logId, int funId, String data, Object callback, UploadOptions options) {
        upload(logId, funId, data);
    }
}
