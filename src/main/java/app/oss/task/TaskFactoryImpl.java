/*
 * Delegates task creation to one OssUploadTask built in the constructor from the context, region,
 * credentials and configuration. Every createTask call goes through that shared instance.
 */
package app.oss.task;

import android.content.Context;

import app.oss.task.callback.UploadCallback;
import app.oss.task.common.credential.CredentialProvider;
import app.oss.task.execution.UploadTask;
import app.oss.task.model.UploadRequest;
import app.oss.task.model.UploadResult;

public class TaskFactoryImpl implements TaskFactory {

    /**
     * Holds the OssUploadTask, which must itself be a TaskFactory for this assignment to compile.
     */
    public TaskFactory factory;

    public TaskFactoryImpl(Context context, String region, CredentialProvider credential, UploadConfig configuration){
        factory = new OssUploadTask(context,region,credential,configuration);
    }

    @Override
    public UploadTask<UploadResult> createTask(UploadRequest request, UploadCallback<UploadRequest, UploadResult> callback) {
        return factory.createTask(request,callback);
    }
}
