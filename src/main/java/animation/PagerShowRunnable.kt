/*
 * Counterpart to PagerHideRunnable: it makes the pager visible first so the slide can be seen.
 * Then it decelerates the pager back to zero translation over 350 ms.
 */
package animation

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

class PagerShowRunnable(private val pager: ViewPager2) : Runnable {

    override fun run() {
        pager.visibility = View.VISIBLE
        pager.animate()
            .setDuration(350)
            .setInterpolator(DecelerateInterpolator())
            .translationY(0f)
            .translationX(0f)
            .start()
    }
}
