/*
 * Stored as a Room entity keyed by question_id, and passed between components as a Parcelable.
 * Room keeps the options list in a single column as JSON through OptionBeanConverters. The Parcel
 * constructor reads fields in the order writeToParcel writes them, with the options going through
 * OptionBean's own parcel code.
 */
package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One question of a quiz. img is an optional picture shown under the options.
 */
@Entity
@TypeConverters(QuestionBean.OptionBeanConverters::class)
open class QuestionBean() : Parcelable {
    @PrimaryKey
    var question_id: String = ""
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var img: String? = null
    /**
     * Room cannot store a list column directly, so the converter declared on the class turns it
     * into a JSON string and back.
     */
    var options: List<OptionBean>? = null

    constructor(parcel: Parcel) : this() {
        // Falls back to empty so the primary key is never null.
        question_id = parcel.readString() ?: ""
        type = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        img = parcel.readString()
        // Uses OptionBean.CREATOR to read back what writeTypedList wrote in writeToParcel.
        options = parcel.createTypedArrayList(OptionBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question_id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(img)
        parcel.writeTypedList(options)
    }

    override fun describeContents(): Int = 0

    class OptionBeanConverters {
        @TypeConverter
        fun objectToString(options: List<OptionBean>?): String? = options?.let { Gson().toJson(it) }

        @TypeConverter
        fun stringToObject(json: String?): List<OptionBean>? =
            json?.let { Gson().fromJson<List<OptionBean>>(it, object : TypeToken<List<OptionBean>>() {}.type) }
    }

    companion object CREATOR : Parcelable.Creator<QuestionBean> {
        override fun createFromParcel(parcel: Parcel): QuestionBean = QuestionBean(parcel)

        override fun newArray(size: Int): Array<QuestionBean?> = arrayOfNulls(size)
    }
}
