/*
 * Adds the stored object's key and ETag to the status and request id.
 */
package app.oss.task.model;

public class UploadResult extends BaseResult {
    public String objectKey;
    public String eTag;
}
