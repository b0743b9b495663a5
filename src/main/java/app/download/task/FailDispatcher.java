package app.download.task;

/**
 * Runnable that captures a fail code and message and, when run, passes them with the task to
 * onFail of every listener in task.listeners.
 */
public final class FailDispatcher implements Runnable {
    public final DownloadTask task;
    public final int failCode;
    public final String failMessage;

    public FailDispatcher(DownloadTask task, int failCode, String failMessage) {
        this.task = task;
        this.failCode = failCode;
        this.failMessage = failMessage;
    }

    @Override
    public void run() {
        for (DownloadListener l : task.listeners) {
            l.onFail(task, failCode, failMessage);
        }
    }
}
