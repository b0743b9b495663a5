/*
 * Makes the dots paint visible at alpha 230 when the animation starts and hides it when the
 * animation ends, which Android's Animator also reports after a cancel.
 */
package app.anim

import android.animation.Animator

class DotsAnimatorListener(val owner: DotsAnimator) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.paint.alpha = 0
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        owner.paint.alpha = 230
    }
}
