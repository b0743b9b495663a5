/*
 * Starts the view's BackCircle animation when the animator it listens to begins, so the two run
 * together.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zalrelin.bottle.widget.RevealAnimView

/**
 * 直接使用RevealAnimView进行转场动画
 */
class RevealListener(private val view: RevealAnimView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.startAnimation(RevealAnimView.AnimType.BackCircle)
    }
}
