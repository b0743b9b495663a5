/*
 * Shares the bitmap to be cropped between fragments of one activity and announces it through
 * needClipLiveData. decodeBitmap decodes a byte array and routes the result through postBitmap.
 */
package com.zalrelin.bottle.page.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * CommonClipViewModel，以共享方式传递待裁剪的 bitmap
 */
class CommonClipViewModel : ViewModel() {

    var bitmap: Bitmap? = null

    private val needClipLiveDataLazy = lazy { MutableLiveData<Bitmap?>() }
    val needClipLiveData: MutableLiveData<Bitmap?> by needClipLiveDataLazy

    fun postBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        bitmap?.let {
            // A null bitmap is stored in the field but not posted, so observers keep the previous
            // value.
            needClipLiveData.postValue(it)
        }
    }

    /**
     * 解码字节数组并发布到 needClipLiveData
     */
    fun decodeBitmap(byteArray: ByteArray): Bitmap? {
        val options = BitmapFactory.Options()

        postBitmap(
            BitmapFactory.decodeByteArray(
                byteArray,
                0,
                byteArray.size,
                options
            )
        )
        return bitmap
    }
}
