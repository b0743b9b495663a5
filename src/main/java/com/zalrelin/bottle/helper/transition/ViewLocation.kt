/*
 * Holds the four edge coordinates of a view and moves them through a Parcel. The no-arg
 * constructor fills every edge with Int.MAX_VALUE, and isTop, isRight, isBottom and isLeft report
 * whether that edge now holds anything other than that marker.
 */
package com.zalrelin.bottle.helper.transition

import android.os.Parcel
import android.os.Parcelable

class ViewLocation : Parcelable {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    constructor() {
        left = 2147483647
        top = 2147483647
        right = 2147483647
        bottom = 2147483647
    }

    val isTop: Boolean
        get() = top != 2147483647

    val isRight: Boolean
        get() = right != 2147483647

    val isBottom: Boolean
        get() = bottom != 2147483647

    val isLeft: Boolean
        get() = left != 2147483647

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewLocation> = object : Parcelable.Creator<ViewLocation> {
            // Starts from a marker-filled instance, then overwrites all four edges in the order
            // writeToParcel wrote them, so marker values survive the round trip unchanged.
            override fun createFromParcel(`in`: Parcel): ViewLocation {
                val location = ViewLocation()
                location.left = `in`.readInt()
                location.top = `in`.readInt()
                location.right = `in`.readInt()
                location.bottom = `in`.readInt()
                return location
            }

            override fun newArray(i: Int): Array<ViewLocation?> {
                return arrayOfNulls(i)
            }
        }
    }
}
