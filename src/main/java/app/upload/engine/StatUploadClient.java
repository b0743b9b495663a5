package app.upload.engine;

import android.content.Context;

/**
 * The stat-upload client: one UploadHandler per process, created at start-up by SdkInitializer and
 * kept in PaymentState.client for StatTracker.
 */
public class StatUploadClient {
    private static StatUploadClient sInstance;

    public final UploadHandler uploader;

    private StatUploadClient(Context context) {
        uploader = new UploadHandler(context.getApplicationContext());
    }

    public static synchronized StatUploadClient getInstance(Context context) {
        if (sInstance == null) sInstance = new StatUploadClient(context);
        return sInstance;
    }
}
