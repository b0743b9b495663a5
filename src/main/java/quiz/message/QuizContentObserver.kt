/*
 * LiveData observer that, when quiz content arrives, opens it from the item image and parent
 * layout of the activity's last recorded event; null content or no last event does nothing.
 */
package quiz.message

import androidx.lifecycle.Observer
import app.analysis.util.logDebugWithFlag
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.quizz.QuizListActivity

class QuizContentObserver<T>(private val activity: QuizListActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        val data = t as QuizContentBean?
        data?.run {

            activity.lastEvent?.let {
                activity.logDebugWithFlag("QuizPage", "收到请求回调")

                val view = it.binding.quizzItemImage
                val contentLayout = it.binding.clParent
                activity.openQuiz(this, view, contentLayout)
            }
        }
    }
}
