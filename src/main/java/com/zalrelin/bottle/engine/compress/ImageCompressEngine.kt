/*
 * Compresses one photo with Luban and delivers the outcome through a LiveData. When the returned
 * ActiveLiveData runs load(), it wraps the source path and the LiveData itself in a
 * PhotoFileRequest. It then configures a Luban builder with the request's target size and source
 * path, plus NonEmptyStringFilter, and passes the compression callbacks to FileLoadErrorHandler,
 * which holds that request.
 */
package com.zalrelin.bottle.engine.compress

import android.content.Context
import androidx.lifecycle.LiveData
import app.photo.FileLoadErrorHandler
import app.photo.NonEmptyStringFilter
import app.photo.PhotoFileRequest
import com.zalrelin.bottle.mvvm.livedata.ActiveLiveData
import top.zibin.luban.Luban
import java.io.File

class ImageCompressEngine {

    companion object {
        fun createTask(context: Context, srcPhotoPath: String): LiveData<File> {
            return object : ActiveLiveData<File>() {
                override fun load() {
                    // The request gets this LiveData, so FileLoadErrorHandler reaches the result
                    // holder only through the request.
                    val fileRequest = PhotoFileRequest(srcPhotoPath, this)

                    val builder = Luban.with(context)
                    // Luban leaves images whose size in KB does not exceed this threshold
                    // uncompressed.
                    builder.ignoreBy(fileRequest.targetSize)
                    builder.load(fileRequest.srcPhotoPath)
                    builder.filter(NonEmptyStringFilter)
                    builder.setCompressListener(FileLoadErrorHandler(fileRequest))
                    // nothing queued: reported through the error listener; one serial compression
                    // task per queued image
                    builder.launch()
                }
            }
        }
    }
}
