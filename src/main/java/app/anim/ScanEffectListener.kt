/*
 * Forwards the start of the scan effect's animation to the effect's own listener, passing the
 * effect itself; repeat, end and cancel do nothing.
 */
package app.anim

import android.animation.Animator

class ScanEffectListener(val owner: ScanEffect) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        owner.listener.onWidgetStart(owner)
    }
}
