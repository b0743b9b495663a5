/*
 * Drives the looping "processing" animation on the reveal image and its caption, and decides what
 * happens when each two-second cycle ends. startAnimation restarts itself while state is 0.
 * setResultState and stopAnimation change state, so that the next cycle end, or the cancel they
 * trigger, either shows the view-result text or runs the caller's endNotify. ResultPreDrawListener
 * and HideRevealImageRunnable read the views and location.
 */
package app.quiz.result.reveal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.analysis.util.getApp
import app.analysis.util.logDebug
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.widget.RevealView
import com.test.seekme.R

class ResultAnimationController(val rootView: View) {

    private var animator: ValueAnimator? = null
    val backView = rootView.findViewById<View>(R.id.view_back)
    val revealImage = rootView.findViewById<RevealView>(R.id.iv_item_img)
    val fakeImage = rootView.findViewById<View>(R.id.fake_image)
    val backgroundView = rootView.findViewById<View>(R.id.view_background)
    val resultLayout = rootView.findViewById<View>(R.id.cl_view_result)
    val resultText = rootView.findViewById<TextView>(R.id.tv_view_result)
    /**
     * ResultPreDrawListener reads this with top as the drawn height and bottom as the screen Y,
     * the packing that getRevealLocation produces.
     */
    var location: ViewLocation? = null

    // 0: loop again, 1: show the "view result" text, 2: run endNotify when a cycle ends
    @Volatile
    var state = 0

    @Synchronized
    fun startAnimation(endNotify: Runnable) {
        state = 0
        if (null != animator) {
            // Listeners are removed before cancelling because cancel fires onAnimationEnd, which
            // would otherwise start another loop or run endNotify.
            animator!!.removeAllListeners()
            animator!!.cancel()
        }
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator!!.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            revealImage.updateTintProgress(value, true)
            val txt = getProcessingText(value)
            // Sets the text only when the dot count changes, not on every frame.
            if (txt != resultText?.text){
                resultText?.text = txt
            }
        }
        animator!!.duration = 2000
        animator!!.addListener(object : AnimatorListenerAdapter() {
            // This also runs after cancel(), so setResultState(true, true) runs endNotify at once.
            override fun onAnimationEnd(animation: Animator) {
                logDebug("QuizPage", "动画周期结束,状态:$state")
                if (state == 2) {
                    endNotify.run()
                } else if (state == 1) {
                    resultText?.setText(R.string.quiz_view_result)
                } else if (state == 0) {
                    startAnimation(endNotify)
                }
            }
        })
        animator!!.start()
    }

    fun getRevealLocation(): ViewLocation {
        val location = ViewLocation()
        location.left = (revealImage.width * revealImage.scaleX).toInt()
        location.top = (revealImage.height * revealImage.scaleY).toInt()
        val tempOut = IntArray(2)
        revealImage.getLocationOnScreen(tempOut)
        location.bottom = tempOut[1]
        return location
    }

    /**
     * Progress 0.5 gives the base text plus " ..". From 0.8 on it returns the bare text, so each
     * cycle shows 0, 1, 2, 3 and then 0 dots in 400 ms steps.
     */
    private fun getProcessingText(progress: Float):String {
        val baseTxt = getApp().getString(R.string.processing)
        return when {
            progress < 0.2f -> {
                baseTxt
            }
            progress < 0.4f -> {
                "$baseTxt ."
            }
            progress < 0.6f -> {
                "$baseTxt .."
            }
            progress < 0.8f -> {
                "$baseTxt ..."
            }
            else -> {
                baseTxt
            }
        }
    }

    @Synchronized
    fun setResultState(ready: Boolean, immediately: Boolean) {
        state = if (ready) 2 else 1
        if (immediately) {
            if (null != animator) {
                animator!!.cancel()
            }
            revealImage.updateTintProgress(1f)
            resultText.setText(R.string.quiz_view_result)
        }
    }

    fun stopAnimation() {
        logDebug("QuizPage", "ViewResult页面结束，结束动画")
        // Setting state 1 before cancelling makes the cancel-triggered end show the text instead
        // of looping or notifying.
        state = 1
        if (null != animator) {
            animator!!.cancel()
        }
    }
}
