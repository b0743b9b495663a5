package app.expert.select

import android.animation.ValueAnimator
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment

/**
 * Grows the waiting card's root view to each animated height.
 */
class ExpertWaitingUpdateListener(val fragment: ExpertWaitingFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.rootView.layoutParams.height = animation.animatedValue as Int
        fragment.rootView.requestLayout()
    }
}
