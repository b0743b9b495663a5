/*
 * Holds the paint and timing for a stroke drawn across the scan region: a 1 dp outline paint, a
 * single 600 ms linear run from 0 to the region height, and grid spacing taken from the region
 * size.
 */
package app.anim

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import app.util.DisplayUtils

class StrokeAnimator(context: Context, listener: WidgetListener) : BaseAnimator(context, listener) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var spacing: Float = 0f
    var lineHeight: Float = 0f
    var animator: ValueAnimator? = null
    var progress: Float = 0f
    var startY: Float = 0f

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DisplayUtils.dp2px(1f)
        paint.color = Color.parseColor("")
    }

    fun startAnimation(regionRect: RectF) {
        // Only created here, so the caller has to start it; each call replaces the previous
        // animator.
        animator = ValueAnimator.ofFloat(0f, regionRect.height())
        animator?.duration = 600
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener(StrokeUpdateListener(this))
        animator?.addListener(StrokeAnimatorListener(this))
    }

    fun updateSize(regionRect: RectF) {
        // Uses the same 10 by 16 split as the dots, so a 200 by 320 region gives a spacing of 20
        // and a line height of 20.
        spacing = regionRect.width() / 10
        lineHeight = regionRect.height() / 16
    }
}
