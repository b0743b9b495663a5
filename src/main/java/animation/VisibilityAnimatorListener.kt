/*
 * Shows or hides a view around an animation without posting events. A shown view becomes VISIBLE
 * at start, and a hidden one turns INVISIBLE only at the end.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityAnimatorListener(duration: Long, private val visible: Boolean, private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!visible)
            view.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        if (visible)
            view.visibility = View.VISIBLE
    }
}
