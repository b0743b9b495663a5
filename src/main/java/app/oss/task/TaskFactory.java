/*
 * Creates an upload task for one request, wired to the callback that receives its outcome.
 */
package app.oss.task;

import app.oss.task.callback.UploadCallback;
import app.oss.task.execution.UploadTask;
import app.oss.task.model.UploadRequest;
import app.oss.task.model.UploadResult;

public interface TaskFactory {

    UploadTask<UploadResult> createTask(UploadRequest request, UploadCallback<UploadRequest, UploadResult> callback);
}
