/*
 * Reveals the waiting screen. It fades the title, tips, background and confirm view in and the
 * select label out, and sets waitingShowLiveData to 1. It then grows the root from its current
 * height to screenHeight while sliding the card back to zero.
 */
package app.expert.select

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment

class ExpertWaitingRevealTask(val fragment: ExpertWaitingFragment) : Runnable {
    override fun run() {
        fragment.tvExpertTitle.animate().alpha(1f).setDuration(70).start()
        fragment.tvExpertTips.animate().alpha(1f).setDuration(70).start()
        fragment.expertBackground.animate().alpha(1f).setDuration(70).start()
        fragment.expertConfirm.animate().alpha(1f).setDuration(300).start()
        fragment.tvExpertSelect.animate().alpha(0f).setDuration(100).start()
        fragment.expertViewModel.waitingShowLiveData.value = 1

        val heightAnimator = ValueAnimator.ofInt(fragment.rootView.height, fragment.screenHeight)
        heightAnimator.addUpdateListener(ExpertWaitingUpdateListener(fragment))
        heightAnimator.startDelay = 100
        heightAnimator.interpolator = DecelerateInterpolator(2f)
        heightAnimator.duration = 600
        heightAnimator.start()

        // The card uses the same 100 ms delay, 600 ms duration and interpolator as the height
        // animator, so the card and root move together.
        fragment.clSelectExpert.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).setStartDelay(100).setDuration(600).start()
    }
}
