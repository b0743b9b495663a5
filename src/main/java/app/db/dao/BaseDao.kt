/*
 * Declares the generic Room insert operations that every DAO here inherits, each typed to its own
 * entity.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface BaseDao<T> {

    /**
     * REPLACE deletes any row with a clashing key and inserts the new one, and the returned Long
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: T?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<T?>?): List<Long>

}
