/*
 * Describes one picked media item (path, uri, size, rotation, type, name, selection flags, byte
 * size) and carries it between Android components through Parcel. Identity rests on uri: two
 * instances with the same non-null uri are equal and hash alike, otherwise the default object
 * identity applies. writeToParcel and the Parcel constructor must keep the same field order, since
 * Parcel values carry no names.
 */
package com.zalrelin.bottle.page.album.bean

import android.os.Parcel
import android.os.Parcelable

class MediaSelectorFile() :Parcelable{
    var path: String? = null
    var uri: String? = null
    var width = 0
    var height = 0
    var rotation = 0
    var mimeType: String? = null
    var fileName: String? = null
    var selected = false
    var edited = false
    var picked = false
    var fileSize: Long = 0

    /**
     * Equal when both uris are non-null and match; a null uri on either side falls back to
     * reference equality, so two uri-less copies of the same file never match.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj != null && obj is MediaSelectorFile) {
            val argUri = obj.uri
            if (argUri != null && uri != null && argUri == uri) {
                return true
            }
        }
        return super.equals(obj)
    }

    /**
     * Keeps hashCode consistent with equals: same uri gives the same hash, and a null uri uses the
     * identity hash, matching the identity fallback in equals.
     */
    override fun hashCode(): Int {
        return uri?.hashCode() ?: super.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as single bytes (1 or 0); the order here must match the Parcel constructor
     * field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(this@MediaSelectorFile.path)
            writeString(this@MediaSelectorFile.uri)
            writeInt(this@MediaSelectorFile.width)
            writeInt(this@MediaSelectorFile.height)
            writeInt(this@MediaSelectorFile.rotation)
            writeString(this@MediaSelectorFile.mimeType)
            writeString(this@MediaSelectorFile.fileName)
            writeByte(if (this@MediaSelectorFile.selected) 1 else 0)
            writeByte(if (this@MediaSelectorFile.edited) 1 else 0)
            writeByte(if (this@MediaSelectorFile.picked) 1 else 0)
            writeLong(this@MediaSelectorFile.fileSize)
        }
    }

    companion object CREATOR: Parcelable.Creator<MediaSelectorFile> {
        override fun createFromParcel(source: Parcel): MediaSelectorFile {
            return MediaSelectorFile(source)
        }

        override fun newArray(size: Int): Array<MediaSelectorFile?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them; any byte not equal to 0 is
     * read as true.
     */
    constructor(source: Parcel): this() {
        source.run {
            this@MediaSelectorFile.path=readString()
            this@MediaSelectorFile.uri=readString()
            this@MediaSelectorFile.width=readInt()
            this@MediaSelectorFile.height=readInt()
            this@MediaSelectorFile.rotation=readInt()
            this@MediaSelectorFile.mimeType=readString()
            this@MediaSelectorFile.fileName=readString()
            this@MediaSelectorFile.selected=readByte() != 0.toByte()
            this@MediaSelectorFile.edited=readByte() != 0.toByte()
            this@MediaSelectorFile.picked=readByte() != 0.toByte()
            this@MediaSelectorFile.fileSize=readLong()
        }
    }
}
