/*
 * Stores GpPrice rows and returns the whole gp_price table as a mutable list.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.pay.model.GpPrice

@Dao
interface ItemDao : BaseDao<GpPrice> {

    @Query("SELECT * FROM gp_price")
    fun getAll(): MutableList<GpPrice>
}
