/*
 * Carries a cartoon's name, description, image URL and parameters through a Parcel so a quiz
 * result can travel between Android components. The parcel constructor rebuilds the object by
 * reading the fields back in the order writeToParcel writes them.
 */
package com.zalrelin.bottle.page.quizresult.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.zalrelin.bottle.mvvm.bean.CartoonParam

class CartoonResult() : Parcelable {
    var cartoonName: String? = null
    var cartoonDescription: String? = null
    var imageUrl: String? = null
    var cartoonParam: CartoonParam? = null

    /**
     * Reads must follow writeToParcel's order exactly (three strings, then the parcelable), or
     * values would land in the wrong properties.
     */
    constructor(parcel: Parcel) : this() {
        cartoonName = parcel.readString()
        cartoonDescription = parcel.readString()
        imageUrl = parcel.readString()
        cartoonParam = parcel.readParcelable(CartoonParam::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartoonName)
        parcel.writeString(cartoonDescription)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(cartoonParam, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartoonResult> {
        override fun createFromParcel(parcel: Parcel): CartoonResult {
            return CartoonResult(parcel)
        }

        override fun newArray(size: Int): Array<CartoonResult?> {
            return arrayOfNulls(size)
        }
    }
}
