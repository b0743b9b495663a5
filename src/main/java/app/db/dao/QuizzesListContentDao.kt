package app.db.dao

import androidx.room.Dao
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

@Dao
interface QuizzesListContentDao : BaseDao<QuizzesListBean.QuizzesListContent>
