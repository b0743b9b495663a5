/*
 * Renders a circular avatar with animated overlays into a transparent-cleared SurfaceView from a
 * background coroutine. Once the surface exists, a loop on Dispatchers.Default calls drawAvatar
 * repeatedly. Each call locks the holder's canvas, clears it and, unless paused, draws the avatar
 * bitmap, scan line and grid lines clipped to the outline's circle path. It then draws the outline
 * on top and posts the frame. onLayout sizes all four painters and gives the three overlays the
 * avatar painter's rectangle. Surface destruction or detaching stops the loop. startAnimations and
 * stopAnimations drive the overlay animators.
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
import app.analysis.util.AppUtils
import app.view.loading.BitmapShape
import app.view.loading.CircleOutline
import app.view.loading.EmptyRectAction
import app.view.loading.GridLines
import app.view.loading.ScanLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FaceAvatar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    private val holder = getHolder()
    /**
     * Kept as a field so the finally block can post whatever canvas the lock returned; a null lock
     * leaves nothing to post.
     */
    private var canvas: Canvas? = null
    private var drawJob: Job? = null

    var running = false
    /**
     * While true, each frame is still cleared and posted, so the view shows an empty transparent
     * surface.
     */
    var paused = false

    val avatarPainter = BitmapShape()
    val ringPainter = ScanLine()
    val clipPainter = CircleOutline()
    val linePainter = GridLines()

    init {
        holder?.addCallback(this)
    }

    fun drawAvatar() {
        try {
            val surfaceHolder = holder ?: return
            // May return null, for example when the surface is gone; every later use goes through
            // safe calls.
            canvas = surfaceHolder.lockCanvas()
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (!paused) {
                // The clip is saved and restored around the three inner painters so the circle
                // outline drawn afterwards is not clipped.
                canvas?.save()
                canvas?.clipPath(clipPainter.circlePath)
                avatarPainter.draw(canvas)
                ringPainter.draw(canvas)
                linePainter.draw(canvas)
                canvas?.restore()
                clipPainter.draw(canvas)
            }
        } catch (e: Exception) {
            // Exceptions during drawing are logged, and the loop keeps running for the next frame.
            AppUtils.logError(this, FaceAvatar::class.java.name, e.toString())
        } finally {
            // Unlock errors are swallowed so a failed post cannot escape into the draw loop.
            try {
                canvas?.run {
                    holder?.unlockCanvasAndPost(this)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun startAnimations() {
        linePainter.startAnimator()
        ringPainter.startAnimator()
    }

    fun stopAnimations() {
        // Cancels translateAnimator and lineAnimator on the painters that startAnimations started.
        ringPainter.translateAnimator.cancel()
        linePainter.lineAnimator.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Puts the surface back to normal z-order when the view leaves the window, and stops the
        // draw loop as surfaceDestroyed does.
        setZOrderOnTop(false)
        running = false
        drawJob?.cancel()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The avatar painter's rectangle becomes the shared frame: each overlay copies it, so all
        // three line up with the bitmap whatever size the view is.
        val rect = avatarPainter.applyWithSize(
            width = width,
            height = height,
            action = EmptyRectAction
        )
        ringPainter.applyWithSize(width, height) {
            it.set(rect)
        }
        linePainter.applyWithSize(width, height) {
            it.set(rect)
        }
        clipPainter.applyWithSize(width, height) {
            it.set(rect)
        }

    }

    fun setAvatar(bmp: Bitmap) {
        // Only replaces the bitmap; it is picked up on the next loop iteration, since frames are
        // redrawn continuously.
        avatarPainter.bitmap = bmp
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Clears any previous loop and unpauses, so each new surface starts drawing immediately.
        drawJob?.cancel()
        paused = false
        running = true
        drawJob = CoroutineScope(Dispatchers.Default).launch {
            // Clearing running ends the loop. Cancellation can also stop it while it waits in
            // delay.
            while (running) {
                var time = System.currentTimeMillis()
                drawAvatar()
                time = System.currentTimeMillis() - time
                // A frame that took longer than 16 ms is followed by a pause of the same length.
                if (time > 16) {
                    // A 25 ms frame is followed by a 25 ms wait. A 10 ms frame gets none, and the
                    // next frame starts at once.
                    delay(time)
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The loop may still be partway through drawAvatar; a lock on the destroyed surface can
        // then return null or throw, and the catch blocks absorb it.
        running = false
        drawJob?.cancel()
    }
}
