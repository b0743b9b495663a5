/*
 * Holds one expert's drawable resource id, name and introduction, and flattens them into a Parcel
 * so a chosen expert can be stored and rebuilt later.
 */
package com.zalrelin.bottle.page.pd

import android.os.Parcel
import android.os.Parcelable

data class ExpertBean(
    val profileRes: Int,
    val name: String,
    val introduction: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExpertBean> = ExpertBeanCreator()

    }

    class ExpertBeanCreator : Parcelable.Creator<ExpertBean> {

        /**
         * Reads in the same order writeToParcel writes, one int and then two strings; a null
         * string comes back as an empty one.
         */
        override fun createFromParcel(parcel: Parcel): ExpertBean {
            return ExpertBean(
                profileRes = parcel.readInt(),
                name = parcel.readString().orEmpty(),
                introduction = parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<ExpertBean?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(profileRes)
        parcel.writeString(name)
        parcel.writeString(introduction)
    }

    override fun describeContents(): Int {
        return 0
    }

}
