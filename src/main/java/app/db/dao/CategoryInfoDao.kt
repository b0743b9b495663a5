/*
 * Reads stored category rows, either all at once or one picked by its category id, on top of the
 * inherited inserts.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean

@Dao
interface CategoryInfoDao : BaseDao<QuizCategoryBean.CategoryInfo> {

    @get:Query("SELECT * FROM CategoryInfo")
    val all: List<QuizCategoryBean.CategoryInfo>

    /**
     * A LIKE pattern without wildcards matches the whole id, ignoring ASCII case in SQLite. A % or
     * _ in the argument widens the match, and Room then returns only the first row, or null if
     * none match.
     */
    @Query("SELECT * FROM CategoryInfo WHERE category_id like :categoryId")
    fun findById(categoryId: String?): QuizCategoryBean.CategoryInfo?
}
