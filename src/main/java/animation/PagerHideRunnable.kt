/*
 * Runnable that slides a ViewPager2 down over 350 ms with an accelerating curve, clears any
 * horizontal offset and then marks it INVISIBLE. The caller's optional listener gets the animator
 * callbacks.
 */
package animation

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.zalrelin.bottle.app.BottleApplication

class PagerHideRunnable(private val pager: ViewPager2, private val listener: Animator.AnimatorListener?) : Runnable {

    override fun run() {
        // A full display height as the offset pushes the pager a whole screen below its laid-out
        // spot. For example, on a 2400-px-tall display it moves down 2400 px.
        val translationY = BottleApplication.getApplication().resources.displayMetrics.heightPixels.toFloat()
        pager.animate()
            .setDuration(350)
            .setInterpolator(AccelerateInterpolator())
            .translationX(0f)
            .translationY(translationY)
            .setListener(listener)
            .withEndAction { pager.visibility = View.INVISIBLE }
            .start()
    }
}
