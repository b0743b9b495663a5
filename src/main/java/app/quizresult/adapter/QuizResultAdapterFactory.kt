/*
 * Maps list items to view types, then view types to row delegates. The adapter calls
 * getItemViewType first and then calls getDelegate with that number.
 */
package app.quizresult.adapter

import app.ui.adapter.BaseItemHolder
import app.ui.adapter.ItemCounter
import app.ui.adapter.TypeDelegate
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

class QuizResultAdapterFactory : TypeDelegate {
    /**
     * Recommendation content is checked before ItemCounter and always gets 4. A card reports its
     * own count, so a ResultDetailCard gives 2. Anything else gets 0.
     */
    override fun getItemViewType(listData: Any): Int {
        return when (listData) {
            is QuizzesListBean.QuizzesListContent -> 4
            is ItemCounter -> listData.count
            else -> 0
        }
    }

    /**
     * Type 0 or any other unlisted number throws, so every item in the list must resolve to a type
     * from 1 through 4.
     */
    override fun getDelegate(viewType: Int): BaseItemHolder<*> {
        return when (viewType) {
            1 -> TitleDelegate()
            2 -> ResultDetailDelegate()
            3 -> LeftTitleDelegate()
            4 -> RecommendDelegate()//推荐
            else -> throw IllegalArgumentException()
        }
    }
}
