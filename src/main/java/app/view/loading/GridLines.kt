/*
 * Animates a 16-by-16 grid of translucent lines across the bounds. onBoundsChanged computes cell
 * sizes, copies the bounds into bounds2 and builds lineAnimator, so it must run through
 * applyWithSize before startAnimator, which otherwise reads an uninitialised lateinit. The
 * animator grows the horizontal lines from zero while the vertical lines shrink from full height,
 * and draw reads both values.
 */
package app.view.loading

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.LinearInterpolator
import app.util.DisplayUtils

class GridLines : AnimatedShape() {
    /**
     * 水平进度
     */
    private var horizontalProgress = 0f

    /**
     * 垂直进度
     */
    private var verticalProgress = 0f

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    lateinit var lineAnimator: ValueAnimator

    init {
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = DisplayUtils.dp2px(1f)
        //半透明
        gridPaint.color = Color.parseColor("#26ffffff")
    }

    override fun startAnimator(delay: Long) {
        lineAnimator.startDelay = delay
        if (lineAnimator.isRunning) {
            return
        }
        lineAnimator.start()
    }

    /**
     * 确定行列宽度
     */
    private var cellWidth: Float = 0f
    private var cellHeight: Float = 0f
    /**
     * Private copy of the bounds, read by the animator listener and by draw.
     */
    private val bounds2 = RectF()

    override fun onBoundsChanged(rectF: RectF) {
        super.onBoundsChanged(rectF)
        cellWidth = rectF.width() / 16
        cellHeight = rectF.height() / 16

        bounds2.set(rectF)
        // Remember whether the old animator was running so a resize restarts its replacement;
        // cancelling the old one stops its listener from updating progress.
        val wasRunning = this::lineAnimator.isInitialized && lineAnimator.isRunning
        if (this::lineAnimator.isInitialized) {
            lineAnimator.cancel()
        }
        // 添加动画，让两个线段从头开始绘制
        lineAnimator =
            ValueAnimator.ofFloat(0f, bounds2.height()).apply {
                duration = 1300 // Set the duration of the animation
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        horizontalProgress = animation.animatedValue as Float
                        verticalProgress = bounds2.height() - horizontalProgress
                    }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Zeroing both makes draw skip until the first update arrives.
                        horizontalProgress = 0f
                        verticalProgress = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        if (wasRunning) {
            lineAnimator.start()
        }
    }

    fun draw(canvas: Canvas?) {
        if (horizontalProgress == 0f && verticalProgress == 0f) return
        // The range 0..16 is inclusive, giving 17 lines each way so the far edges are drawn; with
        // width 320 the vertical lines sit every 20 px, from left to left + 320.
        for (i in 0..16) {
            val startX: Float = bounds2.left + cellWidth * i
            canvas?.drawLine(
                startX, bounds2.top, startX,
                bounds2.top + verticalProgress, gridPaint
            ) //竖线

            val startY: Float = bounds2.top + cellHeight * i
            canvas?.drawLine(
                bounds2.left, startY, bounds2.left + horizontalProgress,
                startY, gridPaint
            ) //横线
        }
    }
}
