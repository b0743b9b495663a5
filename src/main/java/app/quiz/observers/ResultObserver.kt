/*
 * Calls onResultReady for each emission, including null. A value that is not an Int makes the cast
 * throw first.
 */
package app.quiz.observers

import androidx.lifecycle.Observer
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizResultFragment

class ResultObserver(private val resultFragment: AbsQuizResultFragment) : Observer<Any> {
    override fun onChanged(it: Any?) {
        val startState = it as Int?
        resultFragment.onResultReady()
    }
}
