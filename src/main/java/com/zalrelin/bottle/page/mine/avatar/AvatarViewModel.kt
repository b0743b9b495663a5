/*
 * Takes bitmaps from the avatar screens, writes them to files on the IO dispatcher, and reports
 * progress through two LiveData. captureBitmap saves the raw capture under the external cache
 * avatar folder with a timestamp name. It posts the bitmap right away without waiting for the
 * write. saveAvatar writes to the file from AvatarPaths and posts that path only after the write
 * returns. A null bitmap is stored and nothing else happens.
 */
package com.zalrelin.bottle.page.mine.avatar

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.avatar.AvatarPaths
import app.analysis.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AvatarViewModel(application: Application) : AndroidViewModel(application) {
    private var capturedBitmap: Bitmap? = null
    private var avatarBitmap: Bitmap? = null
    /**
     * The activity observes this to open the clip screen.
     */
    val bitmapLiveData = MutableLiveData<Bitmap>()
    val avatarPathLiveData = MutableLiveData<String>()

    fun saveAvatar(bitmap: Bitmap?) {
        avatarBitmap = bitmap
        avatarBitmap?.run {
            val app = getApplication<Application>()
            val path: String = app.externalCacheDir.toString() + "/" + "avatar"
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            // The write runs off the main thread; postValue is used because it is safe to call
            // from a background thread.
            viewModelScope.launch(Dispatchers.IO) {
                val avatarFile = AvatarPaths.getAvatarFile(app)
                AppUtils.saveBitmap(this@run, avatarFile)
                // The path is posted only after saveBitmap returns, so an observer reading it sees
                // the written file.
                avatarPathLiveData.postValue(avatarFile)
            }
        }
    }

    fun captureBitmap(bitmap: Bitmap?) {
        capturedBitmap = bitmap
        capturedBitmap?.run {
            val app = getApplication<Application>()
            val path: String = app.externalCacheDir.toString() + "/" + "avatar"
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            viewModelScope.launch(Dispatchers.IO) {
                // The file name is the capture time in milliseconds, with no extension.
                AppUtils.saveBitmap(this@run, file.path.toString() + "/" + System.currentTimeMillis())
            }
            // This post runs at once and does not wait for the launched write, so the clip screen
            // gets the bitmap held in memory.
            bitmapLiveData.postValue(this@run)
        }
    }
}
