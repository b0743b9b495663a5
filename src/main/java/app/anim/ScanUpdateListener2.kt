/*
 * Turns each animated value into the scan effect's inset bounds and asks its listener to redraw.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.RectF

class ScanUpdateListener2(
    private val controller: ScanEffect,
    private val region: RectF

) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The vertical inset is scaled by height/width: a 400x200 region at progress 100 gives
        // 200x100 bounds, keeping the aspect ratio.
        val scale = region.height() / region.width()
        controller.progress = animation.animatedValue as Float
        controller.bounds.set(
            region.left + controller.progress,
            region.top + controller.progress * scale,
            region.right - controller.progress,
            region.bottom - controller.progress * scale
        )
        controller.listener.onWidgetUpdate(controller)
    }
}
