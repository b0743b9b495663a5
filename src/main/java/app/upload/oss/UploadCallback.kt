package app.upload.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.zalrelin.bottle.engine.upload.S3ImageInfo

interface UploadCallback {
    /** The stored images, in the order of the files given. */
    fun onSuccess(result: List<S3ImageInfo>)

    fun onFailure(clientExcepion: ClientException?, serviceException: ServiceException?)
}
