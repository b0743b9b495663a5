/*
 * Keeps the tasks in a concurrent map by taskId and runs each download on one worker thread, so
 * queued tasks run one after another in start order. Listener events are posted through a Handler
 * on the main looper. The two threads share the task's volatile fields: remove sets STATE_REMOVED,
 * and download checks it before connecting and before each buffer write.
 */
package app.download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs download tasks on a background thread and posts their events to the main thread; removing
 * a task detaches its listeners. A network or HTTP failure fails the task with the HTTP code (or
 * -2); a file that can't be written fails it with -7.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Map<Long, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    /**
     * The context is not used; the first call creates the single instance, and synchronization
     * keeps two concurrent first calls from creating two.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Registers the task before queueing it; a task whose taskId is already present replaces the
     * earlier entry.
     */
    public void start(DownloadTask task) {
        tasks.put(task.taskId, task);
        task.state = DownloadTask.STATE_CONNECTING;
        executor.execute(() -> download(task));
    }

    public void remove(long taskId) {
        DownloadTask task = tasks.remove(taskId);
        if (task != null) {
            task.state = DownloadTask.STATE_REMOVED;
            // Events already posted read the listener list only when they run, so they find it
            // empty and notify nobody.
            task.listeners.clear();
        }
    }

    private void download(DownloadTask task) {
        // A task removed while it was still queued is skipped without any event.
        if (task.state == DownloadTask.STATE_REMOVED) {
            return;
        }
        handler.post(() -> {
            for (DownloadListener l : task.listeners) {
                l.onConnecting(task);
            }
        });
        Request request = new Request.Builder().url(task.url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                fail(task, response.code(), response.message());
                return;
            }
            task.state = DownloadTask.STATE_DOWNLOADING;
            // contentLength is -1 when the server sends no length, and progress() then stays 0.
            task.totalBytes = response.body().contentLength();
            task.downloadedBytes = 0;
            File file = new File(task.savePath);
            file.getParentFile().mkdirs();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                fail(task, -7, e.getMessage());
                return;
            }
            // Putting out into the try closes it together with the response stream, also on an
            // early return.
            try (InputStream in = response.body().byteStream(); OutputStream o = out) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Removal stops the copy after the current read, and no completion or failure
                    // event is posted.
                    if (task.state == DownloadTask.STATE_REMOVED) {
                        return;
                    }
                    o.write(buffer, 0, n);
                    task.downloadedBytes += n;
                    // Each read holds at most 8192 bytes, so a 1,048,576-byte file posts at least
                    // 128 progress events.
                    handler.post(new ProgressDispatcher(task));
                }
            }
        } catch (IOException e) {
            // Code -2 covers IOExceptions from the call and from the copy, including a write
            // failure after the file was opened.
            fail(task, -2, e.getMessage());
            return;
        }
        // The task leaves the map only on success; after a failure it stays registered until
        // remove is called.
        task.state = DownloadTask.STATE_COMPLETE;
        tasks.remove(task.taskId);
        // onDownloadComplete is posted before the CompleteDispatcher, and the main looper runs
        // them in that order.
        handler.post(() -> {
            for (DownloadListener l : task.listeners) {
                l.onDownloadComplete(task);
            }
        });
        handler.post(new CompleteDispatcher(task));
    }

    private void fail(DownloadTask task, int code, String msg) {
        // retryCount is incremented before the failure event is posted.
        task.retryCount++;
        handler.post(new FailDispatcher(task, code, msg));
    }
}
