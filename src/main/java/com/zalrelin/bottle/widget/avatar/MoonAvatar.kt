/*
 * Renders an animated avatar onto a SurfaceView from a background coroutine: the avatar bitmap and
 * a scan line clipped to a circle, a circle outline, and a rotating moon to its left.
 * surfaceCreated starts a loop that calls drawFrame while running is true, and surfaceDestroyed or
 * onDetachedFromWindow ends it. onLayout sizes all four layers, with the ring and clip placed from
 * the bitmap layer's result. startAnimations and stopAnimations only drive the moon and scan-line
 * animators, and the loop draws them in whatever state they are in.
 */
package com.zalrelin.bottle.widget.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.analysis.util.logError
import app.view.loading.BitmapShape
import app.view.loading.CircleOutline
import app.view.loading.MoonRotator
import app.view.loading.ScanLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoonAvatar : SurfaceView, SurfaceHolder.Callback {

    /**
     * Kept as a field so the finally block in drawFrame can post back the canvas locked in the try
     * block.
     */
    private var canvas: Canvas? = null

    private var job: Job? = null
    private var running = false
    /**
     * When true, frames are still locked and cleared but no layer is drawn, so the surface shows
     * as transparent.
     */
    private var paused = false

    private var bitmapLayer: BitmapShape = BitmapShape()
    private var moonLayer: MoonRotator = MoonRotator()
    private var ringLayer: ScanLine = ScanLine()
    private var clipLayer: CircleOutline = CircleOutline()

    /**
     * Registered in init, so the surface lifecycle callbacks below start and stop the render loop.
     */
    private var surfaceHolder: SurfaceHolder? = holder

    init {
        surfaceHolder?.addCallback(this)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Draws one frame. An exception is logged rather than thrown, so one failed frame does not end
     * the render loop.
     */
    private fun drawFrame() {
        try {
            val h = surfaceHolder ?: return

            canvas = h.lockCanvas()
            // CLEAR wipes the previous frame's pixels instead of painting over them, so the areas
            // outside the layers stay transparent.
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            if (paused.not()) {
                canvas?.save()
                canvas?.clipPath(clipLayer.circlePath)
                bitmapLayer.draw(canvas)
                ringLayer.draw(canvas)
                // Restoring drops the circle clip before the outline and moon are drawn, because
                // layout places the moon starting left of the circle.
                canvas?.restore()
                clipLayer.draw(canvas)
                moonLayer.draw(canvas)
            }
        } catch (e: Exception) {
            logError(this, MoonAvatar::class.java.name, e.toString())
        } finally {
            // Only a canvas that lockCanvas actually returned is posted, and a failure to post is
            // swallowed.
            canvas?.let { cs ->
                surfaceHolder?.let { h ->
                    try {
                        h.unlockCanvasAndPost(cs)
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * The render loop never calls this, so the moon and scan line stay still until a caller starts
     * them.
     */
    fun startAnimations() {
        moonLayer.startAnimator()
        ringLayer.startAnimator()
    }

    fun stopAnimations() {
        moonLayer.rotatingAnimator.cancel()
        ringLayer.translateAnimator.cancel()
    }

    /**
     * Ends the loop if the view leaves the window before the surface callback arrives.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setZOrderOnTop(false)
        running = false
        job?.cancel()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Example: for a 1000×1000 view, padding is 148, newWidth is 704, moonWidth is about
        // 182.3, topMargin is about 93.6, scaleRatio is 0.704 and bitmapHeight is about 839.2.
        val paddingValue = width * 0.148f
        val newWidth = width - paddingValue * 2

        val moonWidth = newWidth * 0.259f
        val topMargin = newWidth * 0.133f
        val scaleRatio = newWidth / width
        val bitmapHeight = newWidth + topMargin + 0.059f * newWidth
        // Continuing the example, topPadding is about 80.4 and startPadding is about 56.8, which
        // centres the moon and avatar group.
        val topPadding = (height - bitmapHeight) * 0.5f
        val startPadding = (width - newWidth - moonWidth) * 0.5f

        // Sets the moon's height to bitmapHeight and keeps the moon's aspect ratio for its width.
        moonLayer.applyWithSize(width, height) {
            it.set(
                startPadding,
                topPadding,
                it.width() * bitmapHeight / it.height() + startPadding,
                bitmapHeight + topPadding
            )
        }

        // Shrinks the rect about its centre by scaleRatio, then moves its top-left corner right of
        // the moon and down by topMargin. In the example, a 1000-wide rect loses 148 on each side
        // and moves to about (239.2, 174.0).
        val radius = bitmapLayer.applyWithSize(width, height) {
            val newWidth = it.width() * scaleRatio
            val newHeight = it.height() * scaleRatio
            val newX = (it.width() - newWidth) * 0.5f
            val newY = (it.height() - newHeight) * 0.5f

            it.left += newX
            it.top += newY
            it.right -= newX
            it.bottom -= newY

            it.offsetTo(startPadding + moonWidth, topPadding + topMargin)
        }

        // The ring and clip use the bitmap layer's result, so the scan line and clip circle sit
        // exactly over the avatar.
        ringLayer.applyWithSize(width, height) {
            it.set(radius)
        }

        clipLayer.applyWithSize(width, height) {
            it.set(radius)
        }
    }

    fun setAvatar(bmp: Bitmap) {
        bitmapLayer.bitmap = bmp
    }

    /**
     * Cancels any earlier job first, so only one loop draws to the surface. The loop runs on
     * Dispatchers.Default, off the main thread.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        job?.cancel()
        paused = false
        running = true
        job = CoroutineScope(Dispatchers.Default).launch {
            while (running) {
                val time = System.currentTimeMillis()
                drawFrame()

                val currentTime = System.currentTimeMillis()
                val delta = currentTime - time
                // A slow frame is followed by a pause of the same length
                if (delta > 16) {
                    // delay is the only suspension point, so cancel() can interrupt the loop only
                    // here. Otherwise the loop stops the next time it reads running as false.
                    delay(delta)
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Stops the loop so that no further frame tries to lock a canvas on the destroyed surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        running = false
        job?.cancel()
    }
}
