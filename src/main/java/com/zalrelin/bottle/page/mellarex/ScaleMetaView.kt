/*
 * An image view that stores the first touch point and the pointer count of each event. When
 * scalable, it resizes itself with a two-finger pinch. A second finger going down stores the
 * distance between the fingers and the current scale. Moves then scale by the ratio of the new
 * distance to that start, clamped between 1 and scaleMax, on the axes chosen by scaleDirection.
 * The listener gets start, change and end calls around each pinch.
 */
package com.zalrelin.bottle.page.mellarex

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.mellarex.action.ActionMarker2
import kotlin.math.hypot

/**
 * A game image that remembers where it was last touched and, when scalable, grows or shrinks
 * with a two-finger pinch up to scaleMax (direction 0 both axes, 1 width only, 2 height only).
 */
@SuppressLint("ClickableViewAccessibility")
class ScaleMetaView(context: Context) : AppCompatImageView(context) {
    var lastClickX = 0f
    var lastClickY = 0f
    var pointNum = 0
    private var movable = false
    private var scalable = false
    private var scaleMax = 1f
    private var scaleDirection = 0
    private var metaChangeListener: ActionMarker2? = null
    private var startSpan = 0f
    private var startScale = 1f

    fun setMovalbe(movable: Boolean) { this.movable = movable }

    fun setScalable(scalable: Boolean) { this.scalable = scalable }

    fun setScaleMax(scaleMax: Float) { this.scaleMax = scaleMax }

    fun setScaleDirection(scaleDirection: Int) { this.scaleDirection = scaleDirection }

    fun setMetaChangeListener(listener: ActionMarker2?) { metaChangeListener = listener }

    /**
     * Distance between the first two pointers. Every caller checks pointerCount first, so index 1
     * exists.
     */
    private fun span(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pointNum = event.pointerCount
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastClickX = event.x
                lastClickY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (scalable && event.pointerCount == 2) {
                startSpan = span(event)
                // Direction 2 scales only the height, so its base is the current scaleY; otherwise
                // the base is scaleX.
                startScale = if (scaleDirection == 2) scaleY else scaleX
                metaChangeListener?.onMetaStart()
            }
            // A positive startSpan marks a pinch begun on this view. It also guards the division
            // against a zero start distance.
            MotionEvent.ACTION_MOVE -> if (scalable && event.pointerCount >= 2 && startSpan > 0f) {
                // Example: start scale 1 with fingers 100 px apart, now 150 px apart, gives 1 ×
                // 150 / 100 = 1.5, kept if scaleMax is at least 1.5. A scaleMax below 1 is raised
                // to 1, so the image never shrinks below normal size.
                val scale = (startScale * span(event) / startSpan).coerceIn(1f, maxOf(1f, scaleMax))
                if (scaleDirection != 2) scaleX = scale
                if (scaleDirection != 1) scaleY = scale
                metaChangeListener?.onMetaChange()
                return true
            }
            // Any finger lifting ends the pinch. The remaining fingers cannot resume it until a
            // new second finger goes down with exactly two pointers.
            MotionEvent.ACTION_POINTER_UP -> if (startSpan > 0f) {
                startSpan = 0f
                metaChangeListener?.onMetaEnd()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
