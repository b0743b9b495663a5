package app.oss.task.model;

/** A local file to store under objectKey. */
public class UploadRequest extends BaseRequest {
    public String filePath;

    public UploadRequest(String objectKey, String filePath) {
        this.objectKey = objectKey;
        this.filePath = filePath;
    }
}
