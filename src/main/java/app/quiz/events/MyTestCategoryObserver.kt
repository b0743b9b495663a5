/*
 * Rebuilds the fragment's category list from each update, then requests quiz pages once a refresh
 * has armed the loading flag.
 */
package app.quiz.events

import androidx.lifecycle.Observer
import app.avatar.QuizRepository
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.page.mine.mytest.MyTestFragment

class MyTestCategoryObserver(private val fragment: MyTestFragment) : Observer<QuizCategoryBean?> {
    override fun onChanged(t: QuizCategoryBean?) {
        // A null bean or null data keeps the current list, but the flag check below still runs.
        if (t?.data != null) {
            fragment.dataList = QuizRepository.extractDefaultCategory(
                t ?: QuizRepository.loadCachedCategories()
            ).data as ArrayList<QuizCategoryBean.CategoryInfo>
            fragment.adapter?.setItems(fragment.dataList)
            fragment.adapter?.notifyDataSetChanged()
        }

        // compareAndSet clears the flag, so only one emission per refresh loads page 1, size 10,
        // of each category that has an id.
        if (fragment.loading.compareAndSet(true, false)) {
            for (item in fragment.dataList) {
                val categoryId = item.category_id ?: continue
                fragment.model.loadCategoryQuizzes(
                    fragment.appActivity, categoryId, 1, 10
                )
            }
        }
    }
}
