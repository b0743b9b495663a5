package app.subscribe.banner

import android.animation.Animator
import android.animation.AnimatorSet

/**
 * Keeps the pulse looping by restarting the whole set each time it ends, unless it was cancelled.
 * The four step animators passed in are not stored.
 */
class Style9PulseListener(
        private val animatorSet: AnimatorSet,
        private val runnable: Style9PulseRunnable,
        first: Animator,
        second: Animator,
        third: Animator,
        fourth: Animator
) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationCancel(animator: Animator) {
        cancelled = true
    }

    /**
     * A restart is posted through the view's root view, so it runs on that view's message queue.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (cancelled) return
        // Replay the pulse after a one-second pause
        runnable.view.rootView.postDelayed({ animatorSet.start() }, 1000L)
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        cancelled = false
    }
}
