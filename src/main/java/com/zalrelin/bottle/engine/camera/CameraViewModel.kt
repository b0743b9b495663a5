/*
 * Holds captured photo bitmaps and a permission flag as lazily created UnPeekLiveData instances.
 */
package com.zalrelin.bottle.engine.camera

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel

import com.zalrelin.bottle.mvvm.livedata.UnPeekLiveData

class CameraViewModel : ViewModel() {
    val photoLiveData: UnPeekLiveData<Bitmap> by lazy { UnPeekLiveData() }
    val permissionLiveData: UnPeekLiveData<Boolean> by lazy { UnPeekLiveData() }
}
