// Stands in for Fotoapparat's photo results (no registry serves Fotoapparat).
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

/**
 * BitmapPhoto here holds only the bitmap, while Fotoapparat's BitmapPhoto also carries the
 * rotation in degrees.
 */
class BitmapPhoto(val bitmap: Bitmap)

/** A value that arrives later; callbacks run on the main thread. */
class PendingResult<T> internal constructor() {
    private var done = false
    private var value: T? = null
    private val callbacks = ArrayList<(T?) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    internal fun complete(result: T?) = main.post {
        value = result
        done = true
        callbacks.forEach { it(result) }
        callbacks.clear()
    }

    fun whenAvailable(callback: (T?) -> Unit) {
        main.post { if (done) callback(value) else callbacks.add(callback) }
    }
}

class PhotoResult internal constructor(private val jpeg: PendingResult<ByteArray>) {
    fun toBitmap(): PendingResult<BitmapPhoto> {
        val result = PendingResult<BitmapPhoto>()
        jpeg.whenAvailable { bytes ->
            val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            result.complete(bitmap?.let { BitmapPhoto(it) })
        }
        return result
    }

    internal companion object {
        fun pending() = PendingResult<ByteArray>()
    }
}
