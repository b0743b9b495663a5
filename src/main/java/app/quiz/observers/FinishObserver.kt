/*
 * Reacts only to a start state of 3 by posting HideRevealImageRunnable to the reveal image view,
 * so it runs on the main thread. Null and every other value do nothing.
 */
package app.quiz.observers

import androidx.lifecycle.Observer
import app.quiz.result.reveal.HideRevealImageRunnable
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizFinishFragment

class FinishObserver(private val finishFragment: AbsQuizFinishFragment) : Observer<Any> {
    override fun onChanged(it: Any?) {
        val startState = it as Int?
        if (startState != null && startState == 3) {
            val viewHolder = finishFragment.viewHolder
            viewHolder.revealImage.post(HideRevealImageRunnable(viewHolder))
        }
    }
}
