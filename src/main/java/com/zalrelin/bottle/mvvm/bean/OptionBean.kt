/*
 * Stored as a Room entity keyed by option_id, and passed between components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One option of a question. type is FOR_QUESTION (go on to jump_question_id) or FOR_ANSWER (end
 * the quiz); score counts for score quizzes.
 */
@Entity
open class OptionBean() : Parcelable {
    @PrimaryKey
    var option_id: String = ""
    var type: String? = null
    var name: String? = null
    var description: String? = null
    var score: Int? = null
    var picture: String? = null
    var jump_question_id: Long? = null

    constructor(parcel: Parcel) : this() {
        // A null string falls back to empty, so the non-null primary key always holds a value.
        option_id = parcel.readString() ?: ""
        type = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        // readValue can bring back null, matching writeValue below, which a plain readInt could
        // not do for a nullable score.
        score = parcel.readValue(Int::class.java.classLoader) as Int?
        picture = parcel.readString()
        jump_question_id = parcel.readValue(Long::class.java.classLoader) as Long?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(option_id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeValue(score)
        parcel.writeString(picture)
        // jump_question_id goes through writeValue for the same reason, so a null stays null after
        // the round trip.
        parcel.writeValue(jump_question_id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionBean> {
        override fun createFromParcel(parcel: Parcel): OptionBean = OptionBean(parcel)

        override fun newArray(size: Int): Array<OptionBean?> = arrayOfNulls(size)
    }
}
