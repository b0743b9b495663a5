/*
 * Reports whether the upload of the given data records succeeded.
 */
package app.stats.upload;

import app.upload.model.DataRecord;

import java.util.List;

public interface UploadCallback {
    void onUploadResult(boolean success, List<DataRecord> records);
}
