/*
 * Stores quiz content rows and reads them back, either all of them or the single row whose quiz_id
 * matches, with null when none does.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalrelin.bottle.mvvm.bean.QuizContentBean

@Dao
interface QuizContentDao : BaseDao<QuizContentBean> {

    @get:Query("SELECT * FROM QuizContentBean")
    val all: List<QuizContentBean>

    @Query("SELECT * FROM QuizContentBean WHERE quiz_id like :quizId")
    fun findByQuizId(quizId: String?): QuizContentBean?
}
