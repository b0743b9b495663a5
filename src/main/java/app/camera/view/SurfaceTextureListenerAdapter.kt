/*
 * Adapts TextureView surface events to a single callback that fires only when the surface becomes
 * available. Size changes and frame updates are ignored.
 */
package app.camera.view

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceTextureListenerAdapter(
        @JvmField val callback: (texture: SurfaceTexture) -> Unit
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself once it is
        // destroyed.
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        callback(surface)
    }
}
