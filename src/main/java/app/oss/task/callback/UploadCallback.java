/*
 * Reports an upload's outcome along with its request: a result on success, or client and service
 * exceptions on failure.
 */
package app.oss.task.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import app.oss.task.model.BaseRequest;
import app.oss.task.model.BaseResult;

public interface UploadCallback<T1 extends BaseRequest,T2 extends BaseResult> {
    void onSuccess(T1 request, T2 result);
    void onFailure(T1 request,ClientException clientException,ServiceException serviceException);
}
