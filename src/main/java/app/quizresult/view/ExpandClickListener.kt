/*
 * On click, stops the bouncing hint, hides the expand control and lifts the line limit. It then
 * animates the answer's height from collapsed to expanded over 500 ms.
 */
package app.quizresult.view

import android.animation.ValueAnimator
import android.view.View

class ExpandClickListener(
    private val owner: QuizResultItemHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.expandAnimator?.cancel()
        owner.mExpandDetail.setVisibility(View.GONE)
        owner.mTvInnerAnswer.layoutParams.height = owner.collapsedHeight
        owner.mTvInnerAnswer.setMaxLines(Int.MAX_VALUE)
        val animator =
            ValueAnimator.ofInt(owner.collapsedHeight, owner.expandedHeight)
        animator.addUpdateListener(HeightUpdateListener(owner))
        animator.addListener(ExpandAnimatorListener(owner))
        animator.duration = 500
        animator.start()
    }
}
