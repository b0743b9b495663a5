/*
 * Looks up the quiz ids of list entries outside a given category that have no color set, returning
 * only the id column.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

@Dao
interface QuizzesListContentDao : BaseDao<QuizzesListBean.QuizzesListContent> {

    @Query("SELECT quiz_id FROM QuizzesListContent WHERE category_id NOT like :category_id and color is null")
    fun findIdsByCategoryNotLike(category_id: String?): List<String?>
}
