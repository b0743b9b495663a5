/*
 * Delivers a finished bitmap to the fragment's onPhotoCaptured on the main dispatcher, with null
 * as the second argument, suspending the caller until it returns.
 */
package app.camera.frame

import android.graphics.Bitmap
import com.zalrelin.bottle.page.common.CommonCameraFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommonCameraFragment.BitmapObserver.commonCameraDisplay(bitmap: Bitmap) {
    withContext(Dispatchers.Main) {
        fragment.onPhotoCaptured(bitmap, null)
    }
}
