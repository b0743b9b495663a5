/*
 * Draws an animated scan overlay over a View. onLayout derives a rounded scan region from the view
 * size, hands it to each of the controller's sub-animators, starts them and builds a new dots
 * ValueAnimator. onDraw reads that same region and maskPath from the controller, so drawing shows
 * the values of the most recent layout. setScanning either posts StartAnimatorTask or stops the
 * animations, and onDetachedFromWindow also stops them.
 */
package com.zalrelin.bottle.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import app.anim.BaseAnimator
import app.anim.DotsAnimatorListener
import app.anim.DotsUpdateListener
import app.anim.ScanOverlayController
import app.anim.StartAnimatorTask
import app.anim.WidgetListener
import app.util.DisplayUtils

/**
 * Draws the scan overlay inside `controller.regionRect`. The base widget is always drawn. The
 * cover, grid, scanner bitmap and dots are drawn only while `controller.active` is true.
 */
class MaskImageView : View {

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }


    /**
     * Created during construction, so the region, mask path and sub-animators exist before the
     * first layout or draw.
     */
    val controller = ScanOverlayController(this, WidgetCallback())

    class WidgetCallback : WidgetListener {
        override fun onWidgetUpdate(widget: BaseAnimator) {

        }

        override fun onWidgetStart(widget: BaseAnimator) {}
        override fun onWidgetTap(widget: BaseAnimator) {

        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)


        val w = width
        val h = height

        // 扫描区域：宽为 View 的 80%，水平居中，高为宽的 1.6 倍
        val region = controller.regionRect
        val viewW = w.toFloat()
        val regionW = 0.8f * viewW
        val regionLeft = (viewW - regionW) / 2
        val regionTop = h * 0.09f
        // For a 1000×2000 view: regionW 800, left 100, top 180, right 900, bottom 1.6×800+180 =
        // 1460.
        region.set(regionLeft, regionTop, viewW - regionLeft, 1.6f * regionW + regionTop)
        // Reset first so that repeated layouts replace the rounded rect rather than add another
        // one to the path.
        controller.maskPath.reset()
        controller.maskPath.addRoundRect(region, 15f, 15f, Path.Direction.CW)
        // Every part gets the new region here before any animation is started below with that same
        // region.
        controller.palm.updateRegion(region)
        controller.scan.onRegionResize(region)
        controller.moon.updateSize(region)
        controller.bounce.onRegionChanged(region)
        controller.wave.updateStep(region)

        controller.palm.onRegionResize(region)
        // These run on every layout pass, whether or not changed is true, so each relayout
        // restarts the animations.
        controller.scan.startAnimation(region)
        controller.moon.startAnimation(region)
        controller.bounce.startAnimation(region)
        val dots = controller.wave
        // The int runs from 0 to one past the number of rows in dots.dots; for example, 5 rows
        // give the values 0 to 6.
        dots.animator = ValueAnimator.ofInt(0, dots.dots.size + 1)
        // The animator runs for 2 s after a 2 s delay, and the linear interpolator advances the
        // int at an even rate. It is not started here.
        dots.animator?.duration = 2000L
        dots.animator?.startDelay = 2000L
        dots.animator?.interpolator = LinearInterpolator()
        dots.animator?.addUpdateListener(DotsUpdateListener(dots))
        dots.animator?.addListener(DotsAnimatorListener(dots))

    }



    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val region = controller.regionRect
        controller.palm.draw(canvas, region)
        if (controller.active) {
            controller.scan.draw(canvas, region)
            // The save and restore pair limits the rounded-rect clip to the grid, so the scanner
            // bitmap and dots drawn later are not clipped.
            canvas?.save()
            canvas?.clipPath(controller.maskPath)
            val grid = controller.moon
            // Skips the grid while both spacing and progress are still zero.
            if (grid.spacing != 0f || grid.progress != 0f) {
                // Eleven vertical lines spaced by spacing grow downward to progress; with spacing
                // 80 and left 100 they sit at x = 100, 180, …, 900.
                for (i in 0..10) {
                    val x = i * grid.spacing + region.left
                    canvas?.drawLine(x, region.top, x, region.top + grid.progress, grid.paint)
                }
                // Seventeen horizontal lines, each as wide as the ten spacings the vertical lines
                // cover.
                for (i in 0..16) {
                    val y = i * grid.lineHeight + region.top
                    canvas?.drawLine(region.left, y, region.left + grid.spacing * 10, y, grid.paint)
                }
            }
            canvas?.restore()

            val scanner = controller.bounce
            if (scanner.animator?.isRunning == true) {
                // The animated value is cast to Float and used as an absolute y for the top of the
                // bitmap.
                val value = scanner.animator?.animatedValue as Float
                // The bitmap is stretched 20dp past the region on both sides and keeps its own
                // height.
                val offset = DisplayUtils.dpToPx(20f).toFloat()
                scanner.bounds.set(
                    region.left - offset,
                    value,
                    region.right + offset,
                    scanner.lineBitmap.height + value
                )
                canvas?.drawBitmap(scanner.lineBitmap, null, scanner.bounds, null)
            }

            val dots = controller.wave
            // A paint alpha of zero skips every dot. Otherwise each dot with nonzero alpha is
            // placed by grid index; dot (2,3) with stepX 40, stepY 50 and region origin (100,180)
            // lands at (180,330).
            if (dots.paint.alpha > 0) {
                for (row in dots.dots) {
                    for (dot in row) {
                        if (dot.alpha > 0) {
                            canvas?.drawCircle(
                                dot.x * dots.stepX + region.left,
                                dot.y * dots.stepY + region.top,
                                dots.dotRadius,
                                dots.paint
                            )
                        }
                    }
                }
            }
        }


    }

    /**
     * 需要动画？
     */
    fun setScanning(scanning: Boolean) {
        if (scanning) {
            // Starting is deferred through the message queue, while stopping happens at once; in
            // both cases active changes immediately, which gates onDraw.
            post(StartAnimatorTask(controller))
        } else {
            controller.stopAnimations()
        }
        controller.active = scanning
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controller.stopAnimations()
    }
}
