/*
 * An AppCompatImageView that always draws its image normally and then lets a CardSwipeHelper draw
 * on the same canvas. Touches are routed to the helper, and setZoom turns the helper's touch
 * handling on or off. Each computeScroll pass also updates the helper. As with the zoom layouts,
 * superDraw and superTouchEvent give the helper the base drawing and touch behaviour, and the
 * pivot is centred on resize while the helper is not dirty.
 */
package com.zalrelin.bottle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.anim.CardSwipeHelper

class ZoomImageView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), CardSwipeHelper.ViewCallback {

    val zoomer = CardSwipeHelper(this)

    fun setZoom(zoom: Boolean) {
        // Only touchEnabled changes here; drawing through the helper continues either way.
        zoomer.touchEnabled = zoom
    }

    var maxDepth: Int
        get() = zoomer.scrollLimit
        set(value) {
            zoomer.updateScrollLimit(value)
        }

    // Draws the image without the zoom handling.
    override fun superDraw(canvas: Canvas?) {
        super.draw(canvas)
    }

    override fun computeScroll() {
        super.computeScroll()
        zoomer.updateScroll()
    }

    override fun draw(canvas: Canvas) {
        // Unlike the layouts, there is no switch here: the image is drawn first and the helper
        // draws afterwards on every frame.
        super.draw(canvas)
        zoomer.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer halving: a width of 300 and height of 201 put the pivot at 150, 100.
        if (!zoomer.dirty) {
            zoomer.pivotX = w / 2
            zoomer.pivotY = h / 2
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return zoomer.onTouchEvent(motionEvent)
    }

    // Passes the event to the default touch handling.
    override fun superTouchEvent(motionEvent: MotionEvent?): Boolean {
        return super.onTouchEvent(motionEvent)
    }
}
