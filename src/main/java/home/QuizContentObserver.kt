/*
 * Starts a quiz with the fragment's activity and the home-hot entrance whenever the observed value
 * is a non-null QuizContentBean; null values are skipped.
 */
package home

import androidx.lifecycle.Observer
import app.quiz.QuizManager
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.home.HomeFragment

class QuizContentObserver<T>(val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val contentBean = t as QuizContentBean?
        contentBean?.let {
            QuizManager.instance.start(fragment.appActivity, it, QuizPageEntrance.FROM_HOME_HOT)
        }
    }
}
