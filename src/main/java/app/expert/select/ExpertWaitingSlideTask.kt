/*
 * Runnable that slides the waiting fragment's root view to zero translation, decelerating over 400
 * ms after a 100 ms delay.
 */
package app.expert.select

import android.view.animation.DecelerateInterpolator
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment

class ExpertWaitingSlideTask(val fragment: ExpertWaitingFragment) : Runnable {
    override fun run() {
        fragment.rootView.animate().translationY(0f).setDuration(400).setInterpolator(DecelerateInterpolator(2f)).setStartDelay(100).start()
    }
}
