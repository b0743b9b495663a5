/*
 * Holds one download's source, target path, listeners and progress. The worker thread writes state
 * and the byte counts while the main thread reads them, so those fields are volatile. listeners is
 * a copy-on-write list, so it can be iterated while listeners are added or removed.
 */
package app.download.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One file to fetch from url into savePath. retryCount counts the failed attempts so far.
 */
public class DownloadTask {
    /**
     * States in the order a successful task passes through them; remove can set REMOVED at any
     * point.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETE = 3;
    public static final int STATE_REMOVED = 4;

    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public String url;
    public String fileName;
    public String savePath;
    /**
     * The key in DownloadManager's map; the constructor does not set it.
     */
    public long taskId;
    public volatile int state = STATE_WAITING;
    public int retryCount;
    public volatile long downloadedBytes;
    public volatile long totalBytes;

    public DownloadTask(String url, String fileName, String savePath) {
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
    }

    /**
     * For example, 4096 of 16384 bytes gives 0.25; an unknown or zero total gives 0.
     */
    public float progress() {
        return totalBytes > 0 ? (float) downloadedBytes / totalBytes : 0f;
    }

    @Override
    public String toString() {
        return "DownloadTask{" + taskId + ", " + fileName + ", " + url + ", state=" + state + "}";
    }
}
