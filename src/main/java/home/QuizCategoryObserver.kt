/*
 * Casts each emitted value to QuizCategoryBean?, so a non-null value of another type throws; the
 * companion object holds one shared instance.
 */
package home

import androidx.lifecycle.Observer
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean

class QuizCategoryObserver<T> : Observer<T> {
    companion object {
        val instance: QuizCategoryObserver<Any?> = QuizCategoryObserver()
    }

    override fun onChanged(t: T) {
        val categoryBean = t as QuizCategoryBean?
    }
}
