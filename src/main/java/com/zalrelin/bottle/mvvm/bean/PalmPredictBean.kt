package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The palm prediction: one reading per palm code. The first three digits of a code name the
 * line, finger or palm it is about; content holds a summary and the text, split by "###"; ext a
 * JSON list of scored items.
 */
class PalmPredictBean(val data: ArrayList<PalmContent>? = null) : Parcelable {

    data class PalmContent(
        var code: String? = null,
        var content: String? = null,
        var ext: String? = null,
        var time: String? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(content)
            parcel.writeString(ext)
            parcel.writeString(time)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PalmContent> {
            override fun createFromParcel(parcel: Parcel): PalmContent =
                PalmContent(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<PalmContent?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PalmPredictBean> {
        override fun createFromParcel(parcel: Parcel): PalmPredictBean =
            PalmPredictBean(parcel.createTypedArrayList(PalmContent.CREATOR))

        override fun newArray(size: Int): Array<PalmPredictBean?> = arrayOfNulls(size)
    }
}
