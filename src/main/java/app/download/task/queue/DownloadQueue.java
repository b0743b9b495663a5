/*
 * Runs queued download tasks one at a time through DownloadManager, keeping the current task at
 * the head of the queue until it is finished with. startNextDownload peeks at the head, attaches a
 * listener and starts the task. Completion or a final failure polls the head and recurses to the
 * next task. While the network is down it registers a NetworkChangeListener that calls
 * startNextDownload again on reconnect, and it removes that listener once the queue is empty.
 */
package app.download.task.queue;

import android.content.Context;
import android.text.TextUtils;

import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import app.teldevex.util.TeldeVexUtils;
import app.download.task.DownloadListener;
import app.download.task.DownloadManager;
import app.download.task.DownloadTask;
import app.stat.event.ReportSender;

import java.io.File;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadQueue {
    public volatile static DownloadQueue instance;
    public Context context;
    public Queue<DownloadTask> taskQueue;
    /**
     * Connection attempts counted per file name, across calls to startNextDownload.
     */
    public final HashMap<String, Long> retryCounts = new HashMap<>();
    /**
     * Static, so at most one network listener is registered at a time; null means none is
     * registered.
     */
    public static NetWorkStateReceiver.NetworkListener networkListener;

    public DownloadQueue(Context context) {
        this.context = context;

        taskQueue = new LinkedBlockingQueue<>();
    }

    public static DownloadQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadQueue.class) {
                if (instance == null) {
                    instance = new DownloadQueue(context);
                }
            }
        }

        return instance;
    }

    public final void startNextDownload() {
        // peek, not poll: the task stays at the head while it downloads, and only the listener's
        // success or final-failure path removes it.
        DownloadTask task = taskQueue.peek();
        if (task != null) {
            if (TeldeVexUtils.isNetworkAvailable(context)) {
                ("task startDownload -> " + task.toString()).toString();
                // The listener drives the queue: its callbacks decide whether to restart the same
                // head task or move past it.
                DownloadListener.Adapter listener = new DownloadListener.Adapter() {
                    @Override
                    public void onConnecting(DownloadTask t) {
                        if (4 == t.state) {
                            return;
                        }

                        // Counts connection attempts per file name, and stops counting once
                        // progress reaches 0.1. The first attempt stores 1, and each later attempt
                        // adds one up to 50. On the 51st call the stored 50 triggers removal from
                        // the manager and a failure.
                        if (retryCounts.containsKey(t.fileName)) {
                            if (t.progress() >= 0.1f) {
                                return;
                            }

                            long count = retryCounts.get(t.fileName);
                            if (count >= 50) {
                                DownloadManager.getInstance(context).remove(t.taskId);
                                // Goes through this adapter's own onFail with code -1, so the task
                                // is either restarted or skipped depending on its retryCount.
                                onFail(t, -1, "try Connecting long times");

                                // Clearing the count gives the file a fresh budget of 50 attempts
                                // if it is queued again.
                                retryCounts.remove(t.fileName);

                                return;
                            } else {
                                retryCounts.put(t.fileName, ++count);
                            }
                        } else {
                            retryCounts.put(t.fileName, 1L);
                        }
                    }

                    @Override
                    public void onDownloadComplete(DownloadTask t) {
                        ("Download Complete: " + t.fileName + " -> " + t.url).toString();
                        // Only file names ending in "mp4" are reported, with event type "1" for
                        // success.
                        if (t.fileName.endsWith("mp4")) {
                            ReportSender.sendVideoDownload(context, "1", t.fileName);
                        }
                        // The finished head must be removed before recursing; otherwise
                        // startNextDownload would peek at and restart the same task.
                        taskQueue.poll();
                        startNextDownload();
                    }

                    @Override
                    public void onFail(DownloadTask t, int errCode, String msg) {
                        ("Download Fail: " + t.fileName + " -> " + errCode + " : " + msg).toString();
                        // With fewer than 3 retries and a code other than -7, the task is removed
                        // from the manager but stays at the head, so the recursive call restarts
                        // it. Otherwise it is polled and the next task starts. Event type "3" is
                        // reported for a restart and "2" for giving up.
                        if (t.retryCount < 3 && errCode != -7) {
                            if (t.fileName.endsWith("mp4")) {
                                ReportSender.sendVideoDownload(context, "3", t.fileName);
                            }
                            DownloadManager.getInstance(context).remove(t.taskId);
                            startNextDownload();
                        } else {
                            if (t.fileName.endsWith("mp4")) {
                                ReportSender.sendVideoDownload(context, "2", t.fileName);
                            }
                            taskQueue.poll();
                            startNextDownload();
                        }
                    }
                };
                // Adds the adapter unless task.listeners already holds an equal one.
                if (!task.listeners.contains(listener)) {
                    task.listeners.add(listener);
                }

                // Derive an id from file name and url when the task has none yet
                if (task.taskId == 0L && !TextUtils.isEmpty(task.url) && !TextUtils.isEmpty(task.fileName)) {
                    task.taskId = TeldeVexUtils.md5Hex(TeldeVexUtils.formatEnglish("%sp%s", new Object[]{task.fileName, task.url})).hashCode();
                }
                DownloadManager.getInstance(context).start(task);
                long downId = task.taskId;
            } else {
                // Registers the listener once, with priority 6. Later calls made while offline
                // find it non-null and add nothing.
                if (networkListener == null) {
                    networkListener = new NetworkChangeListener(this);
                    networkListener.setPriority(6);
                    NetWorkStateReceiver.getInstance(context).addListener(networkListener);
                }
            }
        } else {
            // With an empty queue nothing waits for the network, so the listener is unregistered.
            if (networkListener != null) {
                NetWorkStateReceiver.getInstance(context).removeListener(networkListener);
                networkListener = null;
            }
        }
    }

    /**
     * Returns filesDir/download followed by the last path segment of important, including its
     * leading slash. For example, "x/a/clip.mp4" gives filesDir/download/clip.mp4. important must
     * contain a "/": lastIndexOf returns -1 otherwise, and substring then throws.
     */
    public static String getDownloadPath(Context context, String important) {
        return context.getFilesDir() + File.separator + "download" + important.substring(important.lastIndexOf("/"), important.length());
    }
}
