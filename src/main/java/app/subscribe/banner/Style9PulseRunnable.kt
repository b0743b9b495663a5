/*
 * Builds a four-step scale pulse on groupContinue and plays the steps in sequence: grow to 1.08
 * over 240, shrink to 1 over 160, grow over 160 and shrink over 160. A Style9PulseListener on the
 * set restarts it one second after each end that was not cancelled, so it loops. The set is stored
 * as the view's animator.
 */
package app.subscribe.banner

import android.animation.AnimatorSet
import androidx.core.view.animation.PathInterpolatorCompat
import app.analysis.util.AppUtils
import com.zalrelin.bottle.page.subscribe.subview.Style9BottomSubView

class Style9PulseRunnable(val view: Style9BottomSubView) : Runnable {

    override fun run() {
        val a1 = AppUtils.scaleAnimator(view.groupContinue, 1f, 1.08f, 240)
            .apply {
                // The growing steps share this curve, and the shrinking steps use the 0.22/0.83
                // curve.
                interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
            }

        val a2 = AppUtils.scaleAnimator(view.groupContinue, 1.08f, 1f, 160)
            .apply {
                interpolator = PathInterpolatorCompat.create(0.22f, 0f, 0.83f, 1f)
            }

        val a3 = AppUtils.scaleAnimator(view.groupContinue, 1f, 1.08f, 160)
            .apply {
                interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
            }

        val a4 = AppUtils.scaleAnimator(view.groupContinue, 1.08f, 1f, 160)
            .apply {
                interpolator = PathInterpolatorCompat.create(0.22f, 0f, 0.83f, 1f)
            }

        val animatorSet = AnimatorSet().apply {
            playSequentially(a1, a2, a3, a4)
        }
        val listener = Style9PulseListener(animatorSet, this, a1, a2, a3, a4)
        animatorSet.addListener(listener)
        animatorSet.start()

        // The reference is replaced on each run, and the previous set is not cancelled here.
        view.animator = animatorSet
    }
}
