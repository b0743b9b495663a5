package app.download.task;

/**
 * Runnable that, when run, calls onComplete with the task on every listener in task.listeners.
 */
public final class CompleteDispatcher implements Runnable {
    public final DownloadTask task;

    public CompleteDispatcher(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        for (DownloadListener l : task.listeners) {
            l.onComplete(task);
        }
    }
}
