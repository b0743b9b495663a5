package app.mellarex.action

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.zalrelin.bottle.page.mellarex.GameSolveFragment

class TipPulseRunnable constructor(val fragment: GameSolveFragment) : Runnable {
    override fun run() {
        // The pivot at the bottom edge makes the icon grow upward; before layout, the height is 0.
        fragment.binding.ivTips.pivotY = fragment.binding.ivTips.height.toFloat()
        // Pulses the tips icon with two infinite animators, one for each axis. Both share a
        // duration and start together, so the icon swells to 1.2 and back every 600 ms. Nothing
        // here stops them, and each run starts another pair on the same view.
        val scaleXAnimator = ObjectAnimator.ofFloat(
            fragment.binding.ivTips, View.SCALE_X, 1f, 1.2f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateInterpolator()
            duration = 300
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(
            fragment.binding.ivTips, View.SCALE_Y, 1f, 1.2f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateInterpolator()
            duration = 300
        }
        scaleXAnimator.start()
        scaleYAnimator.start()
    }

}
