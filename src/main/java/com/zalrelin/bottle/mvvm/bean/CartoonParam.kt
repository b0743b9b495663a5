package com.zalrelin.bottle.mvvm.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * What the cartoon API needs besides the picture: the template, the gender and ethnicity of the
 * face, and whether it is a child's.
 */
class CartoonParam() : Parcelable {
    var template_id: Int? = null
    var gender: String? = null
    var ethnicity: Int = 0
    var child_flag: Int = 0

    constructor(parcel: Parcel) : this() {
        template_id = parcel.readValue(Int::class.java.classLoader) as Int?
        gender = parcel.readString()
        ethnicity = parcel.readInt()
        child_flag = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(template_id)
        parcel.writeString(gender)
        parcel.writeInt(ethnicity)
        parcel.writeInt(child_flag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartoonParam> {
        override fun createFromParcel(parcel: Parcel): CartoonParam = CartoonParam(parcel)

        override fun newArray(size: Int): Array<CartoonParam?> = arrayOfNulls(size)
    }
}
