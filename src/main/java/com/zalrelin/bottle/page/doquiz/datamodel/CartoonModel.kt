/*
 * Holds one cartoon entry for a quiz option and makes it Parcelable. writeToParcel and
 * createFromParcel must keep the same order: artclass, id, then option.
 */
package com.zalrelin.bottle.page.doquiz.datamodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CartoonModel(
    val artclass: String,
    val id: String,
    val option: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CartoonModel> {
        override fun createFromParcel(parcel: Parcel): CartoonModel {
            // A null in either string slot throws here, since both constructor fields are
            // non-null.
            return CartoonModel(parcel.readString()!!, parcel.readString()!!,parcel.readInt())
        }

        override fun newArray(size: Int): Array<CartoonModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(artclass)
        parcel.writeString(id)
        parcel.writeInt(option)
    }

    override fun describeContents(): Int {
        return 0
    }

}
