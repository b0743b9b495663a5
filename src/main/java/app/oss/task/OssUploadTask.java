/*
 * Builds one object-storage client from an upload configuration and turns each upload request into
 * a task that puts the request's local file into the configured bucket under its object key. The
 * constructor maps the configuration onto the client settings and derives the endpoint. createTask
 * only wraps a put call, which starts when the returned task's start is called. The result or
 * failure of the put goes to the caller's callback together with the original request.
 */
package app.oss.task;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.api.ServerHosts;
import app.oss.task.callback.UploadCallback;
import app.oss.task.common.credential.CredentialProvider;
import app.oss.task.execution.UploadTask;
import app.oss.task.model.UploadRequest;
import app.oss.task.model.UploadResult;

/**
 * Puts each request's file into the configured bucket through one object-storage client built
 * from the configuration (endpoint, retries, timeouts, concurrency).
 */
public class OssUploadTask implements TaskFactory {

    public final String region;
    public final UploadConfig configuration;
    public final OSSClient client;

    public OssUploadTask(Context context, String region, CredentialProvider credential, UploadConfig configuration) {
        this.region = region;
        this.configuration = configuration;
        // Retries, timeouts and concurrency are copied one to one from the upload configuration.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(configuration.maxRetryCount);
        conf.setConnectionTimeout(configuration.connectTimeout);
        conf.setSocketTimeout(configuration.socketTimeout);
        conf.setMaxConcurrentRequest(configuration.maxConcurrentRequests);
        // OSSLog.enableLog is a static switch, so it turns on logging for the whole SDK, not just
        // this client. Nothing here turns it off again.
        if (configuration.enableLog) {
            OSSLog.enableLog();
        }
        String endpoint = configuration.endpoint.contains("://") ? configuration.endpoint
                : (configuration.enableHttps ? "https://" : "http://") + configuration.endpoint;
        // Host header for when the endpoint is reached by IP address
        conf.setIpWithHeader(configuration.bucketName + "." + Uri.parse(endpoint).getHost());
        // The endpoint goes through ServerHosts.url, and one trailing slash is removed from the
        // result before the client is made.
        client = new OSSClient(context, ServerHosts.url(endpoint).replaceAll("/$", ""), credential, conf);
    }

    @Override
    public UploadTask<UploadResult> createTask(UploadRequest request, UploadCallback<UploadRequest, UploadResult> callback) {
        // Nothing is sent until start() runs the lambda. Each start issues a new asynchronous put
        // of the same file under the same key.
        return () -> client.asyncPutObject(new PutObjectRequest(configuration.bucketName, request.objectKey, request.filePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest put, PutObjectResult putResult) {
                        // The result takes its status code, request id and ETag from the SDK
                        // reply, and its object key from the request.
                        UploadResult result = new UploadResult();
                        result.statusCode = putResult.getStatusCode();
                        result.requestId = putResult.getRequestId();
                        result.objectKey = request.objectKey;
                        result.eTag = putResult.getETag();
                        callback.onSuccess(request, result);
                    }

                    @Override
                    public void onFailure(PutObjectRequest put, ClientException clientException, ServiceException serviceException) {
                        // Either exception may be null, depending on whether the failure happened
                        // locally or was reported by the service. Both are passed on unchanged.
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
    }
}
