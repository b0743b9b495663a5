/*
 * When a SurfaceTexture arrives, stores it on the CameraView and then releases the view's texture
 * latch so that waiting code can continue.
 */
package app.camera.view

import android.graphics.SurfaceTexture
import android.view.TextureView
import io.fotoapparat.view.CameraView

class SurfaceTextureCallback(@JvmField val cameraView: CameraView,
                             textureView: TextureView)
    : (SurfaceTexture) -> Unit {
    override fun invoke(p1: SurfaceTexture) {
        // The texture must be assigned before the countdown, or a thread released by the latch
        // could still read the old value.
        cameraView.surfaceTexture = p1
        cameraView.textureLatch.countDown()
    }
}
