// Stands in for Fotoapparat's CameraView (no registry serves Fotoapparat): a TextureView for the preview.
package io.fotoapparat.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import java.util.concurrent.CountDownLatch

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    var surfaceTexture: SurfaceTexture? = null
    @JvmField
    val textureLatch = CountDownLatch(1)
    internal var onTexture: ((SurfaceTexture) -> Unit)? = null

    init {
        val textureView = TextureView(context)
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surfaceTexture = texture
                textureLatch.countDown()
                onTexture?.invoke(texture)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        // The TextureView simply fills the layout, while Fotoapparat's CameraView sizes the
        // preview from its preview resolution and scale type.
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
