/*
 * Reports a tap to the widget listener when the scan starts and again at each repeat, that is,
 * once per sweep.
 */
package app.anim

import android.animation.Animator

class ScanAnimatorListener(val owner: ScannerAnimator) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        owner.listener.onWidgetTap(owner)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        owner.listener.onWidgetTap(owner)
    }

    override fun onAnimationEnd(animation: Animator) {

    }
}
