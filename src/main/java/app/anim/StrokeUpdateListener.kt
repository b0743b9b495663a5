/*
 * Copies each animated value into the stroke animator's progress, then tells its listener; a
 * non-Float animated value makes the cast throw.
 */
package app.anim

import android.animation.ValueAnimator

class StrokeUpdateListener(val owner: StrokeAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.progress = animation.animatedValue as Float
        owner.listener.onWidgetUpdate(owner)
    }
}
