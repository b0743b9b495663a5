/*
 * Draws a white rounded rectangle, centred horizontally and as tall as the view, whose width is
 * initWidth plus expandWidth on each side, and builds animators that change expandWidth. Callers
 * must set initWidth first, because nothing is drawn while it is zero or negative. Both animators
 * go through the EXPAND_X property, which writes expandWidth and repaints. Each animator is given
 * only an end value, so it starts from the current expandWidth.
 */
package com.zalrelin.bottle.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Property
import android.view.View
import app.util.DisplayUtils

class QuizAnimateBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val cornerRadius = DisplayUtils.dpToPx(8F).toFloat()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var initWidth = 0
    var expandWidth = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = Color.WHITE
    }

    fun createCollapseAnimator(): ObjectAnimator {
        return ObjectAnimator.ofInt(this, EXPAND_X, 0)
    }

    fun createExpandAnimator(): ObjectAnimator {
        // Half of the screen width left over beside initWidth, plus 50dp, so the rectangle runs
        // past both screen edges: a 1080 px screen with initWidth 480 gives 300 px plus 50dp on
        // each side.
        val diffWidth = (resources.displayMetrics.widthPixels - initWidth) / 2
        val targetWidth = diffWidth + DisplayUtils.dpToPx(50F)
        return ObjectAnimator.ofInt(this, EXPAND_X, targetWidth)
    }

    override fun onDraw(canvas: Canvas) {
        if (initWidth <= 0)
            return
        rect.set((width - initWidth) / 2 - expandWidth.toFloat(), 0F, (width + initWidth) / 2 + expandWidth.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

    }

    companion object {
        val EXPAND_X: Property<QuizAnimateBackground, Int> = object : Property<QuizAnimateBackground, Int>(Int::class.java, "expand_x") {
            override fun set(obj: QuizAnimateBackground?, value: Int) {
                obj?.expandWidth = value
                obj?.invalidate()
            }

            override fun get(obj: QuizAnimateBackground): Int {
                return obj.expandWidth
            }

        }
    }

}
