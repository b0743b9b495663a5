/*
 * Carries a view's color, width, height, corner radius and elevation through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is what Android calls to rebuild an instance or an array of them.
 */
package com.zalrelin.bottle.helper.transition

import android.os.Parcel
import android.os.Parcelable

class ViewAttrs() : Parcelable {
    var color = 0
    var width = 0f
    var height = 0f
    var cornerRadius = 0f
    var elevation = 0f

    /**
     * Reads in exactly the order writeToParcel writes, one int then four floats; changing either
     * side alone misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        color = parcel.readInt()
        width = parcel.readFloat()
        height = parcel.readFloat()
        cornerRadius = parcel.readFloat()
        elevation = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeFloat(cornerRadius)
        parcel.writeFloat(elevation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewAttrs> = object : Parcelable.Creator<ViewAttrs> {
            override fun createFromParcel(parcel: Parcel): ViewAttrs {
                return ViewAttrs(parcel)
            }

            override fun newArray(size: Int): Array<ViewAttrs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
