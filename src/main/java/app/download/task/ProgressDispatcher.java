package app.download.task;

/**
 * Runnable that, when run, calls onProgress with the task on every listener in task.listeners.
 */
public final class ProgressDispatcher implements Runnable {
    public final DownloadTask task;

    public ProgressDispatcher(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        for (DownloadListener l : task.listeners) {
            l.onProgress(task);
        }
    }
}
