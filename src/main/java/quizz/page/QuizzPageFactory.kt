/*
 * Maps every item to view type 1 and builds a QuizzPageViewHolder for it; any other view type
 * throws IllegalArgumentException.
 */
package quizz.page

import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate

class QuizzPageFactory : TypeDelegate {
    override fun getItemViewType(data: Any?): Int = 1 // 直接返回视图类型
    override fun getDelegate(viewType: Int): BaseItemHolder<*> {
        return when (viewType) {
            1 -> QuizzPageViewHolder()
            else -> throw IllegalArgumentException()
        }
    }
}
