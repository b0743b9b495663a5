/*
 * Caches quiz list pages as one row per category and page number, and finds the row for a given
 * pair, or null if it was never stored.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

@Dao
interface QuizzesListDao : BaseDao<QuizzesListBean> {

    @Query("SELECT * FROM QuizzesListBean WHERE category_id like :category_id and page = :page")
    fun findByCategoryAndPage(category_id: String?, page: Int): QuizzesListBean?
}
