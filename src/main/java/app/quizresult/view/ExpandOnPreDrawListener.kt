/*
 * Runs once, just before the answer text is first drawn. It records the text's laid-out height as
 * the collapsed height and chooses a layout from the measured line count. Text of 10 lines or
 * fewer shows the accuracy view directly. Longer text hides that view and shows the expand control
 * instead.
 */
package app.quizresult.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.util.DisplayUtils

class ExpandOnPreDrawListener(
    private val owner: QuizResultItemHolder
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // The listener removes itself first, so later redraws do not overwrite collapsedHeight.
        owner.mTvInnerAnswer.viewTreeObserver.removeOnPreDrawListener(this)
        owner.collapsedHeight = owner.mTvInnerAnswer.height
        if (owner.lineCount <= 10) {
            owner.mExpandDetail.setVisibility(View.GONE)
            owner.mTvAccuracy.setVisibility(View.VISIBLE)
        } else {
            owner.mExpandDetail.setVisibility(View.VISIBLE)
            owner.mTvAccuracy.setVisibility(View.GONE)
            // The animator is deferred until after the current frame. The hint then bounces 5 dp
            // upward and back forever, starting after 800 ms, and the control fades in at 900 ms.
            owner.mViewExpand.post {
                owner.expandAnimator = ObjectAnimator.ofFloat(
                    owner.mViewExpand,
                    View.TRANSLATION_Y,
                    0f,
                    -DisplayUtils.dpToPx(5f).toFloat()
                )
                owner.expandAnimator?.repeatMode = ValueAnimator.REVERSE
                owner.expandAnimator?.repeatCount = ValueAnimator.INFINITE
                owner.expandAnimator?.duration = 500
                owner.expandAnimator?.startDelay = 800
                owner.expandAnimator?.start()

                owner.mExpandDetail.animate().alpha(1f).setDuration(100).setStartDelay(900)
                    .start()
            }
        }
        // Returning true lets the current draw proceed.
        return true
    }
}
