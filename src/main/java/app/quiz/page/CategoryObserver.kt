package app.quiz.page

import androidx.lifecycle.Observer
import app.analysis.util.AppUtils
import app.quiz.events.MessageTestItemChange
import app.quiz.events.MessageTestItemChange.ChangeAction.Add
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

/**
 * Refreshes one category row; the observed value is ignored and the items are reread from the
 * cache.
 */
class CategoryObserver<T>(
  private val holder: CategoryItemHolder,
  private val categoryInfo: QuizCategoryBean.CategoryInfo?,
  private val adapter: SimpleRecyclerAdapter,
) : Observer<T> {
  override fun onChanged(it: T) {
    val items = categoryInfo?.category_id?.let { id -> QuizzesListBean.instance.loadCacheColorFilter(id, 4) }
    // Fewer than four usable quizzes leaves the row as it was, since the grid shows four.
    if (items == null || items.size < 4) {
      return
    }

    with(holder) {
      with(viewModel) { loadIntArray(intArrayLiveData) }
      adapter.setItems(items)
      adapter.notifyDataSetChanged()
      updateProgress(items)

      AppUtils.postEvent(MessageTestItemChange(categoryInfo, Add))
    }
  }
}
