package app.quizresult.view

import android.animation.ValueAnimator

/**
 * Applies each animated height to the answer text, so it grows from collapsed to expanded.
 */
class HeightUpdateListener(private val owner: QuizResultItemHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.mTvInnerAnswer.layoutParams.height = animation.animatedValue as Int
        owner.mTvInnerAnswer.requestLayout()
    }
}
