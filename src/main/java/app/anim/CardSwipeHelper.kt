/*
 * Gives a view a press effect: touching pushes it back along the camera's Z axis, and lifting or
 * cancelling brings it forward to 0 again. onTouchEvent starts a Scroller toward the target depth.
 * updateScroll turns the scroller's current value into a Camera matrix and invalidates. draw
 * applies that matrix around the view's own drawing, and the view implements ViewCallback so its
 * super draw and touch code stay reachable.
 */
package app.anim

import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Scroller

class CardSwipeHelper(private val view: ViewCallback) {

    // Z-axis depth the view is pushed back to while pressed (0..1000)
    var scrollLimit = 50
        private set
    var touchEnabled = true

    private val camera = Camera()
    private val matrix = Matrix()
    var pivotX: Int = 0
    var pivotY: Int = 0
    private var scroller: Scroller
    private var scrollX: Int = 0
    var dirty = false

    interface ViewCallback {

        fun superDraw(canvas: Canvas?)
        fun superTouchEvent(motionEvent: MotionEvent?): Boolean
    }

    init {
        // The callback must be the view itself, since the helper invalidates it and needs its
        // Context.
        if (view !is View) {
            throw IllegalArgumentException("view is not a View - -b, you know what I mean, don't you?")
        }
        view.setWillNotDraw(false)
        scroller = Scroller(asView().context, OvershootInterpolator())
    }

    fun asView(): View = view as View

    fun updateScroll() {
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.currX
            camera.save()
            camera.translate(0f, 0f, scrollX.toFloat())
            camera.getMatrix(matrix)
            camera.restore()
            // Moving the pivot to the origin before the camera transform and back after it keeps
            // that point fixed while the rest of the view shrinks around it.
            matrix.preTranslate(-pivotX.toFloat(), -pivotY.toFloat())
            matrix.postTranslate(pivotX.toFloat(), pivotY.toFloat())
            asView().invalidate()
        }
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        view.superDraw(canvas)
        canvas.restore()
    }

    fun onTouchEvent(e: MotionEvent): Boolean {
        if (touchEnabled) {
            when (e.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    val scrollX = scrollX
                    // Animates from the current depth to scrollLimit; for example, from 20 with a
                    // limit of 50 the scroll moves by 30.
                    scroller.startScroll(scrollX, 0, scrollLimit - scrollX, 0)
                    asView().invalidate()
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                    val scrollX = scrollX
                    scroller.startScroll(scrollX, 0, 0 - scrollX, 0)
                    asView().invalidate()
                }
            }
        }
        // Touch events always fall through to the view, so the effect never consumes them.
        return view.superTouchEvent(e)
    }

    fun updateScrollLimit(limit: Int) {
        if (limit > 1000 || limit < 0) {
            throw IllegalArgumentException("")
        } else {
            scrollLimit = limit
        }
    }
}
