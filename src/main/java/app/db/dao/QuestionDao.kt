/*
 * QuestionBean gets only the inherited replace-on-conflict inserts; no queries are declared for
 * it.
 */
package app.db.dao

import androidx.room.Dao
import com.zalrelin.bottle.mvvm.bean.QuestionBean

@Dao
interface QuestionDao : BaseDao<QuestionBean>
