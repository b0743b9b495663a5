/*
 * A base class for transparent TextureViews that render on a background thread. The view registers
 * as its own SurfaceTextureListener. When a surface becomes available, it starts a coroutine on
 * Dispatchers.Default that calls drawFrame in a tight loop while running is true. Destroying the
 * surface or detaching the view clears running and cancels the job. Subclasses supply only
 * drawFrame.
 */
package com.zalrelin.bottle.widget.avatar

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AbsTextureView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    var renderJob: Job? = null
    var running = false

    init {
        // Not opaque, so pixels that drawFrame leaves transparent show the views behind it.
        isOpaque = false
        surfaceTextureListener = this
    }

    /**
     * Called repeatedly on a Default dispatcher thread with no pause between calls, never on the
     * main thread.
     */
    abstract fun drawFrame()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        renderJob?.cancel()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Cancels any earlier loop first, so a new surface does not leave two loops drawing at
        // once.
        renderJob?.cancel()
        running = true
        renderJob = CoroutineScope(Dispatchers.Default).launch {
            // The loop never suspends, and cancellation is cooperative, so clearing running is
            // what actually ends it.
            while (running) {
                drawFrame()
            }
        }

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        running = false
        renderJob?.cancel()
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
