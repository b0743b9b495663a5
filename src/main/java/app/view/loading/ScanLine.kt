/*
 * Sweeps a band down the bounds: a fill fading from transparent at its top to translucent orange
 * at its bottom edge, with a line along that edge that peaks white in the middle. onBoundsChanged
 * sizes the band to 30% of the height and parks it just above the bounds, and translateAnimator
 * slides it down each 1.3 s cycle. draw shows the band only while the animator runs.
 */
package app.view.loading

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.TypedValue
import app.analysis.util.AppUtils

class ScanLine : AnimatedShape() {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineColor: Int = Color.parseColor("#00ffffff")

    private val scanRect = RectF()

    val translateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1300
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        addUpdateListener { animation ->
            val value: Float = animation.animatedValue as Float
            // The band's bottom edge follows progress: with top 0, height 500 and a 150-high band,
            // a value of 0.4 places it from y 50 to 200.
            val yPosition = bounds.top + (bounds.height() * value) - scanRect.height()
            scanRect.offsetTo(bounds.left, yPosition)
        }
    }

    init {
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            AppUtils.getApp().resources.displayMetrics
        )
    }

    override fun startAnimator(delay: Long) {
        translateAnimator.startDelay = delay
        if (translateAnimator.isRunning) {
            return
        }
        translateAnimator.start()
    }

    override fun onBoundsChanged(rectF: RectF) {
        super.onBoundsChanged(rectF)
        // For a 500-high area the band is 150 high and ends at the bounds' top, so each sweep
        // starts outside the bounds.
        val scanLineHeight = rectF.height() * 0.3f
        scanRect.set(
            rectF.left,
            rectF.top - scanLineHeight,
            rectF.right,
            rectF.top,
        )
    }

    fun draw(canvas: Canvas?) {
        // 仅在动画运行时绘制扫描线和矩形区域
        if (!translateAnimator.isRunning) return
        // 绘制扫描线（递进渐变）
        linePaint.shader = LinearGradient(
            scanRect.left,
            scanRect.bottom,
            scanRect.right,
            scanRect.bottom,
            intArrayOf(lineColor, Color.WHITE, lineColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        // 绘制底部有颜色的扫描线
        fillPaint.shader = LinearGradient(
            scanRect.left,
            scanRect.top,
            scanRect.left,
            scanRect.bottom,
            lineColor,
            Color.parseColor("#80FFAF00"), // 50% 透明度的橙色，尾部
            Shader.TileMode.CLAMP
        )
        canvas?.drawRect(scanRect, fillPaint)
        canvas?.drawLine(
            scanRect.left,
            scanRect.bottom,
            scanRect.right,
            scanRect.bottom,
            linePaint
        )
    }
}
