/*
 * Draws the scan bitmap stretched over bounds, which ScanUpdateListener2 resizes from the animator
 * that startAnimation builds but does not start.
 */
package app.anim

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.view.animation.OvershootInterpolator

import com.test.seekme.R

class ScanEffect(context: Context, listener: WidgetListener) : BaseAnimator(context, listener) {

    var progress: Float = 0f
    private val scanBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_scan_region)


    var animator: ValueAnimator? = null

    val bounds = RectF()

    fun draw(canvas: Canvas?, regionRect: RectF) {
        canvas?.drawBitmap(scanBitmap, null, bounds, null)
    }

    fun onRegionResize(regionRect: RectF) {
    }

    fun startAnimation(regionRect: RectF) {
        // The inset runs from half the region width to 0 (200 to 0 for width 400), so bounds grow
        // from the center outward; overshoot briefly pushes past the region.
        animator = ValueAnimator.ofFloat(regionRect.width() / 2, 0f)
        animator?.duration = 500L
        animator?.interpolator = OvershootInterpolator()

        animator?.addUpdateListener(ScanUpdateListener2(this, regionRect))
        animator?.addListener(ScanEffectListener(this))
    }
}
