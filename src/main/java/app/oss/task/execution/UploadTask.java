package app.oss.task.execution;

/** One upload; start() runs it and its callback receives a result of type T or the failure. */
public interface UploadTask<T> {
    void start();
}
