/*
 * Callbacks for one DownloadTask's life, from connecting through progress to completion or
 * failure. DownloadManager calls onConnecting and onDownloadComplete directly from code posted to
 * the main thread.
 */
package app.download.task;

/**
 * Events of one download task; the manager posts them to the main thread.
 */
public interface DownloadListener {
    void onConnecting(DownloadTask task);

    void onProgress(DownloadTask task);

    void onDownloadComplete(DownloadTask task);

    void onComplete(DownloadTask task);

    void onFail(DownloadTask task, int errCode, String msg);

    void onError(DownloadTask task, int errCode, String msg);

    /**
     * Implements every callback as a no-op, so a listener can override only the events it needs.
     */
    class Adapter implements DownloadListener {
        @Override
        public void onConnecting(DownloadTask task) {}

        @Override
        public void onProgress(DownloadTask task) {}

        @Override
        public void onDownloadComplete(DownloadTask task) {}

        @Override
        public void onComplete(DownloadTask task) {}

        @Override
        public void onFail(DownloadTask task, int errCode, String msg) {}

        @Override
        public void onError(DownloadTask task, int errCode, String msg) {}
    }
}
