package app.db.dao

import androidx.room.Dao
import com.zalrelin.bottle.mvvm.bean.QuizContentBean

@Dao
interface QuizContentDao : BaseDao<QuizContentBean>
