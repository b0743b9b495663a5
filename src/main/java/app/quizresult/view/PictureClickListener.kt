/*
 * On a picture click, reports a test_result_pictry event tagged with the quiz's category and quiz
 * IDs, either of which may be null. It then asks the fragment to generate the cartoon.
 */
package app.quizresult.view

import android.view.View
import app.quiz.StatTracker
import com.zalrelin.bottle.page.quizresult.finalpage.QuizResultFragment2

class PictureClickListener(
    private val holder: QuizResultFragment2.ResultHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        StatTracker.createPrefixC().apply {
            withEvent("test_result_pictry")
            statObjectName = "2"
            entryName = holder.quizItem.quiz?.category_id
            tabName = holder.quizItem.quiz?.quiz_id
            report(false)
        }
        holder.fragment.generateCartoon()
    }
}
