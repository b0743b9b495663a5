/*
 * A ConstraintLayout that hands its drawing, touch handling and scroll updates to a
 * CardSwipeHelper built around the view itself. The view implements the helper's ViewCallback,
 * whose superDraw and superTouchEvent reach the plain ConstraintLayout behaviour. needZoom chooses
 * per frame between drawing through the helper and drawing normally. The helper's pivot is centred
 * on the view whenever the size changes, unless the helper reports itself dirty.
 */
package com.zalrelin.bottle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.CardSwipeHelper

class ZoomConstraintLayout : ConstraintLayout, CardSwipeHelper.ViewCallback {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Created during construction with this view as its callback, so it exists before any draw,
     * touch or size change reaches it.
     */
    val zoomer = CardSwipeHelper(this)
    var needZoom = true;
    /**
     * Only a view onto the helper's scrollLimit, with no backing field of its own; writes go
     * through updateScrollLimit.
     */
    var maxDepth: Int
        get() = zoomer.scrollLimit
        set(value) {
            zoomer.updateScrollLimit(value)
        }

    // Draws the layout without the zoom handling.
    override fun superDraw(canvas: Canvas?) {
        // Calls super directly, so it skips this class's draw override and cannot re-enter the
        // helper.
        super.draw(canvas)
    }

    override fun computeScroll() {
        super.computeScroll()
        // Runs after the base scroll step on every computeScroll pass.
        zoomer.updateScroll()
    }

    override fun draw(canvas: Canvas) {
        if (needZoom) {
            zoomer.draw(canvas)
        } else {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // While the helper is dirty, a resize leaves its pivot alone. Otherwise the pivot is
        // centred with integer division: 1081 by 1920 gives 540, 960.
        if (!zoomer.dirty) {
            zoomer.pivotX = w / 2
            zoomer.pivotY = h / 2
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Every touch goes to the helper, and its result becomes the view's result.
        return zoomer.onTouchEvent(motionEvent)
    }

    // Passes the event to the default touch handling.
    override fun superTouchEvent(motionEvent: MotionEvent?): Boolean {
        return super.onTouchEvent(motionEvent)
    }
}
