/*
 * Reacts to a quiz result arriving. A null value shows the dialog's load error and a non-null one
 * shows the result. Either way it reports a test_result_getting event whose entryName is 2 for
 * failure or 1 for success.
 */
package app.quizresult

import androidx.lifecycle.Observer
import app.quiz.StatTracker
import com.zalrelin.bottle.page.quizresult.QuizViewResultDialog
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel

class QuizResultObserver(
    private val dialog: QuizViewResultDialog
) : Observer<QuizResultDataModel?> {

    override fun onChanged(it: QuizResultDataModel?) {
        if (it == null) {
            dialog.showLoadError()
            // Dividing milliseconds by 1000f gives fractional seconds, which become the tabName.
            // For example, 2350 ms elapsed since startTime becomes 2.35.
            val cost = (System.currentTimeMillis() - dialog.startTime) / 1000f
            StatTracker.createPrefixC().apply {
                withEvent("test_result_getting")
                entryName = "2"
                tabName = cost.toString()
                report(false)
            }
        } else {
            dialog.showResult(it)
            val cost = (System.currentTimeMillis() - dialog.startTime) / 1000f
            StatTracker.createPrefixC().apply {
                withEvent("test_result_getting")
                entryName = "1"
                tabName = cost.toString()
                report(false)
            }
        }
    }
}
