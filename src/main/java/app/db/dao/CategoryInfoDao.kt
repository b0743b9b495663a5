package app.db.dao

import androidx.room.Dao
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean

@Dao
interface CategoryInfoDao : BaseDao<QuizCategoryBean.CategoryInfo>
