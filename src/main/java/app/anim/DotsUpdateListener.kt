/*
 * Reveals the dot grid row by row as an integer animation runs, then asks the widget listener to
 * redraw.
 */
package app.anim

import android.animation.ValueAnimator

class DotsUpdateListener(val owner: DotsAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress: Int = animation.animatedValue as Int
        var index = 0
        for (row in owner.dots) {
            for (dot in row) {
                // index counts rows, so with progress 3 every dot in rows 0 to 2 gets alpha 230
                // and all later rows get 0.
                dot.alpha = if (index < progress) 230 else 0
            }
            index++
        }
        owner.listener.onWidgetUpdate(owner)
    }
}
