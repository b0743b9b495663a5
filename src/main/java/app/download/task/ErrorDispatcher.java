package app.download.task;

/**
 * Runnable that captures an error code and message and, when run, passes them with the task to
 * onError of every listener in task.listeners.
 */
public final class ErrorDispatcher implements Runnable {
    public final DownloadTask task;
    public final int errorCode;
    public final String errorMessage;

    public ErrorDispatcher(DownloadTask task, int errorCode, String errorMessage) {
        this.task = task;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        for (DownloadListener l : task.listeners) {
            l.onError(task, errorCode, errorMessage);
        }
    }
}
