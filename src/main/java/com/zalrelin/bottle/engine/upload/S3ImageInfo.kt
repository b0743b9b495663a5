/*
 * Carries an uploaded image's key, etag, pixel dimensions and an integer tag as a parcelable data
 * class; @Keep stops shrinking tools from stripping or renaming it, and a nested creator class,
 * exposed as the static CREATOR field, rebuilds it.
 */
package com.zalrelin.bottle.engine.upload

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class S3ImageInfo(

    var key: String? = null,

    var etag: String? = null,

    var image_height: Int = 0,

    var image_width: Int = 0,

    var clound_tag: Int = 0

    ) :

    Parcelable {
    /**
     * Fields go out in constructor order, and createFromParcel reads them back in the same
     * sequence, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(etag)
        parcel.writeInt(image_height)
        parcel.writeInt(image_width)
        parcel.writeInt(clound_tag)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<S3ImageInfo> = S3ImageInfoCreator()
    }

    class S3ImageInfoCreator : Parcelable.Creator<S3ImageInfo> {
        override fun createFromParcel(source: Parcel): S3ImageInfo {
            return S3ImageInfo(
                key = source.readString(),
                etag = source.readString(),
                image_height = source.readInt(),
                image_width = source.readInt(),
                clound_tag = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<S3ImageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
