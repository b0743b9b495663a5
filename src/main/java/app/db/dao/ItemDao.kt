package app.db.dao

import androidx.room.Dao
import app.pay.model.GpPrice

@Dao
interface ItemDao : BaseDao<GpPrice>
