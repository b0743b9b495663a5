/*
 * Starts a quiz from each non-null content update, but only while the activity has a pending start
 * event.
 */
package app.quiz.events

import androidx.lifecycle.Observer
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.mine.mytest.TestListActivity

class TestListContentObserver(private val activity: TestListActivity) : Observer<QuizContentBean?> {
    override fun onChanged(t: QuizContentBean?) {
        t ?: return
        if (activity.currentStartEvent != null) {
            activity.startQuiz(t)
        }
    }
}
