/*
 * Draws a one-dip white circle outline fitted to the bounds; the path is rebuilt whenever
 * applyWithSize changes them, and there is no animation.
 */
package app.view.loading

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import app.analysis.util.AppUtils

class CircleOutline : AnimatedShape() {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val circlePath = Path()

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            AppUtils.getApp().resources.displayMetrics
        )
        strokePaint.color = Color.WHITE
    }

    override fun startAnimator(delay: Long) {
    }

    /**
     * The radius comes from the width alone: bounds 200 by 100 give a circle of radius 100 centred
     * at (100, 50).
     */
    override fun onBoundsChanged(rectF: RectF) {
        super.onBoundsChanged(rectF)
        circlePath.reset()
        circlePath.addCircle(
            rectF.centerX(),
            rectF.centerY(),
            rectF.width() / 2,
            Path.Direction.CW
        )
    }

    /**
     * Uses strokePaint, not the inherited paint, and draws nothing until onBoundsChanged has built
     * the path.
     */
    fun draw(canvas: Canvas?) {
        canvas?.drawPath(circlePath, strokePaint)
    }
}
