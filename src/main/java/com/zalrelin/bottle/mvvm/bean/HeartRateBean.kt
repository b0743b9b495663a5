package com.zalrelin.bottle.mvvm.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One heart-rate measurement, keyed by its time.
 */
@Entity(tableName = "heart_rate")
class HeartRateBean {
    @PrimaryKey
    var timeStamp: Long = 0
    var rate: Int = 0
    var pules: String = ""
    var title: String = ""
}
