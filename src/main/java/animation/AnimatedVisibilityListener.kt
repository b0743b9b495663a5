/*
 * Listener that shows or hides a view around an animation and posts a ViewAlphaMessage at start
 * and at end, each carrying the target visibility. A view being shown turns VISIBLE before it
 * animates in.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.quiz.events.ViewAlphaMessage
import app.analysis.util.AppUtils

class AnimatedVisibilityListener(duration: Long, private val visible: Boolean, private val view: View, startDelay: Long) :
    AnimatorListenerAdapter() {

    /**
     * Hiding waits for the end so that the outgoing animation stays on screen while it runs.
     */
    override fun onAnimationEnd(animation: Animator) {
        AppUtils.postEvent(ViewAlphaMessage(ViewAlphaMessage.ViewAlphaStatus.end, visible))
        if (!visible)
            view.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        AppUtils.postEvent(ViewAlphaMessage(ViewAlphaMessage.ViewAlphaStatus.start, visible))
        if (visible)
            view.visibility = View.VISIBLE
    }
}
