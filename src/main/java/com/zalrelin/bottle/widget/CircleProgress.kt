/*
 * Draws a ring progress indicator: a faint white full circle as the track and an opaque white arc
 * sweeping clockwise from the top. Setting progress triggers a redraw.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util.DisplayUtils

class CircleProgress @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressColor = 0xffffffff.toInt()
    private val trackColor = Color.parseColor("#4dffffff")
    private val arcRect = RectF()


    /**
     * Read as a fraction: 0.25 sweeps 90 degrees; values are not clamped.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = 0xffffffff.toInt()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DisplayUtils.dp2px(2.0f)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val inset = paint.strokeWidth
        // The rect follows the view's shape, so a non-square view gets an elliptical arc inside a
        // circular track.
        arcRect.set(inset, inset, width - inset, height - inset)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // For example, a 100 px view with a 6 px stroke gets a 44 px radius.
        val radius = minOf(width / 2f, height / 2f) - paint.strokeWidth

        paint.color = trackColor
        canvas?.drawCircle(cx, cy, radius, paint)

        paint.color = progressColor
        canvas?.drawArc(arcRect, -90f, progress * 360f, false, paint)
    }
}
