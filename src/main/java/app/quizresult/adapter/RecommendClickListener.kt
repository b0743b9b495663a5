/*
 * Handles a tap on a recommended quiz. The tap may show the rating prompt instead of selecting the
 * quiz, and it always reports a test_result_other event.
 */
package app.quizresult.adapter

import android.view.View
import app.dialog.RateDialogHelper
import app.quiz.StatTracker
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

class RecommendClickListener(val owner: RecommendDelegate,
                             val content: QuizzesListBean.QuizzesListContent?) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = owner.getHostActivity()
        // The quiz is posted to the activity-scoped ViewModel's selectedQuiz only when
        // showRateDialog returns false.
        if (!RateDialogHelper.showRateDialog(activity, true, "from_result")) {
            owner.mViewModel.selectedQuiz.value = content
        }
        // Tracking runs whether or not the dialog appeared, with the category id as entry name and
        // the quiz id as tab name.
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("test_result_other")
        tracker.entryName = content?.category_id
        tracker.tabName = content?.quiz_id
        tracker.report(false)
    }
}
