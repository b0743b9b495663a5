/*
 * Builds the looping scan-line animation over a region and decodes the line bitmap once at
 * construction. The animator is not started here; StartAnimatorTask starts it, and the listeners
 * then drive redraws and tap callbacks.
 */
package app.anim

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import com.test.seekme.R

class ScannerAnimator(context: Context, listener: WidgetListener) : BaseAnimator(context, listener) {
    var animator: ValueAnimator? = null
    val bounds: RectF = RectF()
    val lineBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_scanner_line)

    fun startAnimation(regionRect: RectF) {
        // The line travels down until its bottom edge meets the region bottom, then returns. With
        // top 100, bottom 500 and a 20 px line, it goes 100, 480, 100 over 4 seconds and restarts
        // forever.
        animator = ValueAnimator.ofFloat(regionRect.top,
                regionRect.bottom - lineBitmap.height,
                regionRect.top)
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.duration = 4000
        animator?.addUpdateListener(ScanUpdateListener(this))
        animator?.addListener(ScanAnimatorListener(this))
    }

    fun onRegionChanged(regionRect: RectF) {

    }
}
