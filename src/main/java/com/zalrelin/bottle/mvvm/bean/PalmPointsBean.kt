/*
 * Carries one x,y point through a Parcel as two floats; writeToParcel and createFromParcel must
 * keep the same order.
 */
package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the palm picture, in model pixels.
 */
class PalmPointsBean(var pointX: Float = 0f, var pointY: Float = 0f) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(pointX)
        parcel.writeFloat(pointY)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PalmPointsBean> {
        /**
         * Kotlin evaluates arguments left to right, so x is read before y, matching the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel): PalmPointsBean =
            PalmPointsBean(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<PalmPointsBean?> = arrayOfNulls(size)
    }
}
