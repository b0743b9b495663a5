/*
 * Scales a captured camera bitmap to the container view's size, rotates it a quarter turn, and
 * passes the result to commonCameraDisplay for delivery on the main thread. For the front camera
 * the turn goes the opposite way and is followed by a horizontal mirror. If resampling returns
 * null, nothing is displayed.
 */
package app.camera.frame

import android.graphics.Bitmap
import android.graphics.Matrix
import app.camera.CameraSource
import app.util.ImageDecoder
import com.zalrelin.bottle.page.common.CommonCameraFragment

suspend fun CommonCameraFragment.BitmapObserver.commonCameraCapture(bitmap: Bitmap) {
    var captureBitmap: Bitmap? = bitmap
    val bitmapCopy = ImageDecoder.resampleBitmap(
        bitmap,
        fragment.binding.flContainer.width,
        fragment.binding.flContainer.height
    )
    if (bitmapCopy != null) {
        val matrix = Matrix().apply {
            val cropOffset = this
            val cameraSource = fragment.cameraFragment.presenter
            // Front camera: rotate the other way and mirror horizontally
            val flipY = if (cameraSource == CameraSource.FRONT) (-90.0F) else 90.0F
            // The scale is applied after the rotation, so the mirror flips the already rotated
            // image.
            cropOffset.postRotate(flipY)
            if (flipY < 0) {
                cropOffset.postScale(-1.0F, 1.0F)
            }
        }
        captureBitmap = bitmapCopy
        val cropBitmap = captureBitmap
        // A quarter-turn matrix swaps the dimensions, so a 1080x1920 resampled bitmap comes out as
        // 1920x1080; passing false turns off bilinear filtering.
        val finalCaptureBitmap = Bitmap.createBitmap(
            cropBitmap,
            0,
            0,
            cropBitmap.width,
            cropBitmap.height,
            matrix,
            false
        )
        if (finalCaptureBitmap != null) {
            commonCameraDisplay(finalCaptureBitmap)
        }
    }
}
