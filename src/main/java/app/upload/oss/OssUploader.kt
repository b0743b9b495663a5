/*
 * Uploads one or more local image files to an object-storage bucket one at a time, and reports
 * each file's stored key, ETag and pixel size. uploadBatch starts a chain in which each successful
 * put triggers the next file from its completion callback. The list of finished uploads is passed
 * along and also serves as the progress counter. The first failure is reported and no later files
 * are tried. On success the callback gets the list in file order.
 */
package app.upload.oss

import android.graphics.BitmapFactory
import app.analysis.util.AppUtils
import app.api.ServerHosts
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import java.io.File

/** Uploads the report photos to object storage; each result carries the key, etag and image size. */
object OssUploader {

    private const val ENDPOINT = "https://oss.example"
    private const val BUCKET = "seekme-report"
    private const val ACCESS_KEY_ID = "YOUR_OSS_KEY_ID"
    private const val ACCESS_KEY_SECRET = "YOUR_OSS_KEY_SECRET"

    /**
     * Each file of a batch gets a newly built client with the same endpoint, credentials and host
     * header.
     */
    private fun client(): OSSClient =
        OSSClient(AppUtils.getApp(), ServerHosts.url(ENDPOINT).trimEnd('/'),
            OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET),
            ClientConfiguration().apply { ipWithHeader = "$BUCKET.oss.example" })

    @JvmStatic
    fun upload(file: File, keyProvider: KeyProvider, callback: UploadCallback) {
        // A single file is handled as a batch of one.
        uploadBatch(listOf(file), listOf(keyProvider), callback)
    }

    /** Uploads the files one after another; the first failure ends the batch. */
    @JvmStatic
    fun uploadBatch(files: List<File>, keyProviders: List<KeyProvider>, callback: UploadCallback) {
        // files and keyProviders are matched by index, so keyProviders needs at least as many
        // entries as files. An empty files list reports success at once with an empty list.
        uploadNext(files, keyProviders, ArrayList(), callback)
    }

    private fun uploadNext(files: List<File>, keyProviders: List<KeyProvider>, done: ArrayList<S3ImageInfo>, callback: UploadCallback) {
        // done.size is also the index of the next file. With two files, sizes 0 and 1 start
        // uploads and size 2 reports success.
        if (done.size == files.size) {
            callback.onSuccess(done)
            return
        }
        val file = files[done.size]
        val key = keyProviders[done.size].createKey(file)
        val request = PutObjectRequest(BUCKET, key, file.absolutePath)
        client().asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // Only the image bounds are decoded, from the local file after the upload, so no
                // pixel memory is allocated. A file that cannot be decoded gives -1 for both
                // sizes.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, options)
                // S3ImageInfo takes height before width.
                done.add(S3ImageInfo(key, result.eTag, options.outHeight, options.outWidth))
                uploadNext(files, keyProviders, done, callback)
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                // The done list is not passed on, so uploads that succeeded before the failure are
                // not reported.
                callback.onFailure(clientException, serviceException)
            }
        })
    }
}
