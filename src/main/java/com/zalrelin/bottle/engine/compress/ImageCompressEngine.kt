package com.zalrelin.bottle.engine.compress

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import app.photo.FileLoadErrorHandler
import app.photo.NonEmptyStringFilter
import app.photo.PhotoFileRequest
import com.zalrelin.bottle.mvvm.livedata.ActiveLiveData
import j0.a.a.e
import j0.a.a.f
import java.io.File

class ImageCompressEngine {

    companion object {
        /**
         * The returned LiveData does the compression set-up in load(). The PhotoFileRequest is
         * given this LiveData and the target size and source path.
         */
        fun createTask(context: Context, srcPhotoPath: String): LiveData<File> {
            return object : ActiveLiveData<File>() {
                override fun load() {
                    val fileRequest = PhotoFileRequest(srcPhotoPath, this)

                    val builder = f.c(context)
                    builder.a(fileRequest.targetSize)
                    builder.a(fileRequest.srcPhotoPath)
                    builder.a(NonEmptyStringFilter)
                    builder.e = FileLoadErrorHandler(fileRequest)
                    val compressor = builder.a()
                    val builderContext = builder.a
                    val images = compressor.j
                    // nothing queued: report it through the error listener
                    if (images == null || images.size == 0 && compressor.h != null) {
                        compressor.h.a(NullPointerException("image file cannot be null"))
                    }
                    // one serial compression task per queued image
                    val iterator = compressor.j.iterator()
                    while (iterator.hasNext()) {
                        val image = iterator.next()
                        AsyncTask.SERIAL_EXECUTOR
                            .execute(e(compressor, builderContext, image))
                        // Each image is removed as soon as its task is queued, so the list is
                        // drained and a later pass cannot submit it twice.
                        iterator.remove()
                    }
                }
            }
        }
    }
}
