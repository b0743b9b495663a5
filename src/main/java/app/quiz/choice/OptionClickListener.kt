/*
 * Selects the tapped option through the page's selection group, but only when the page has a
 * filter and that filter accepts the option.
 */
package app.quiz.choice

import android.view.View
import app.quiz.choice.OptionViewHolder.OptionItemHolder

class OptionClickListener(
    private val option: OptionItemHolder,
    private val page: QuizPageView
) : View.OnClickListener {
  override fun onClick(v: View) {
    val localIllegal = page.filter ?: return
    if (localIllegal.canSelect(option.data)) {
      page.selectHelper.select(option.data.id)
    }
  }
}
