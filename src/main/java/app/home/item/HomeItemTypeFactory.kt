/*
 * Maps home-feed items to numeric view types and maps each type back to a new holder: categories
 * use 2 with HomeCategoryHolder, strings use 3 with TitleViewHolder, and quiz entries use 4 with
 * RecommendViewHolder. The numbers in the two methods must stay in step.
 */
package app.home.item

import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate

class HomeItemTypeFactory : TypeDelegate {

    override fun getItemViewType(item: Any?): Int {
        return when (item) {
            is QuizCategoryBean -> {
                2
            }
            is String -> {
                3
            }
            is QuizzesListBean.QuizzesListContent -> {
                4
            }
            else -> {
                // Any other item, including null, gets 0, and getDelegate has no branch for 0, so
                // it throws IllegalArgumentException for that type.
                0
            }
        }
    }

    override fun getDelegate(viewType: Int): BaseItemHolder<*> {
        val baseItemHolder: BaseItemHolder<*> = when (viewType) {
            4 -> {
                RecommendViewHolder()
            }
            2 -> {
                HomeCategoryHolder()
            }
            3 -> {
                TitleViewHolder()
            }
            else -> throw IllegalArgumentException()
        }
        return baseItemHolder
    }

}
