/*
 * Holds the state of a grid of fading dots: a white fill paint kept invisible until the animation
 * starts, the dot rows, and the cell size derived from the scan region.
 */
package app.anim

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.util.DisplayUtils

class DotsAnimator(context: Context, listener: WidgetListener) : BaseAnimator(context, listener) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val dotRadius: Float = DisplayUtils.dp2px(4.5f)
    val dots = arrayListOf<Array<Dot>>()
    var stepX: Float = 0f
    var stepY: Float = 0f
    var animator: ValueAnimator? = null

    data class Dot(var x: Int, var y: Int, var alpha: Int) {
        override fun toString(): String {
            return "Dot(x=$x" + "" + "$y, alpha=$alpha)"
        }
    }

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.alpha = 0
    }

    /**
     * Splits the region into 10 columns and 16 rows, so a 200 by 320 rect gives steps of 20 and
     * 20.
     */
    fun updateStep(regionRect: RectF) {
        stepX = regionRect.width() / 10f
        stepY = regionRect.height() / 16f
    }
}
