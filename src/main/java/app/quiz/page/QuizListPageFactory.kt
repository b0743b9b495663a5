/*
 * Returns view type 1 for all data; each getDelegate call builds a new QuizListPageHolder.
 */
package app.quiz.page

import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate

class QuizListPageFactory : TypeDelegate {
  override fun getItemViewType(data: Any?): Int {
    return 1
  }

  override fun getDelegate(viewType: Int): BaseItemHolder<*> {
    return QuizListPageHolder()
  }
}
