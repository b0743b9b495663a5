/*
 * Plays a shared-element return on the recommendation image: it starts a circular reveal, moves
 * and scales the image onto the recorded element, then animates it back home while the fragment
 * fades in.
 */
package app.quiz.events

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.DecelerateInterpolator
import com.zalrelin.bottle.helper.transition.ViewAttrs
import com.zalrelin.bottle.page.mine.mytest.TestListActivity
import com.zalrelin.bottle.widget.RevealAnimView

class TestListRevealRunnable(private val activity: TestListActivity) : Runnable {
    override fun run() {
        val imgView = activity.binding.imgRecommend.apply {
            startAnimation(RevealAnimView.AnimType.Circle)
        }

        val interpolator = DecelerateInterpolator()

        // The fragment's fade-in runs when the animation starts, so it plays alongside the move
        // rather than after it.
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                activity.fragment?.fadeIn()
            }
        }
        val bitmap = activity.animBitmap
        val attrs: ArrayList<ViewAttrs> =
            activity.intent.getParcelableArrayListExtra<ViewAttrs>("share_transition_options")
        // Move the view onto each shared element's start position and size before animating back
        attrs.forEach {
            val pointLocation = IntArray(2)
            imgView.getLocationOnScreen(pointLocation)
            // The offsets are the attrs' cornerRadius and elevation fields minus the view's
            // current screen x and y, and the scale is the attrs' size over the view's size.
            imgView.applyTransform(
                translateX = it.cornerRadius - pointLocation[0],
                translateY = it.elevation - pointLocation[1],
                scaleXValue = it.width / imgView.width,
                scaleYValue = it.height / imgView.height
            )
        }

        imgView.setImageBitmap(bitmap)
        // Animating to zero translation and unit scale from that transform carries the image back
        // to its layout place in 400 ms.
        imgView.animate()
            .setDuration(400)
            .setInterpolator(interpolator)
            .translationX(0f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setListener(listener)
            .start()
    }
}
