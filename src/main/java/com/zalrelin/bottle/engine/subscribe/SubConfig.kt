/*
 * Holds the Parcelable settings for a subscription page: source id, entrance, page and parent
 * style, close delay, close-button alpha, animation and cancelability, plus an optional extras
 * Bundle. writeToParcel and createFromParcel must handle the fields in the same order. Extras sit
 * outside the constructor, so they are not part of equals, hashCode or copy and are restored
 * separately after construction.
 */
package com.zalrelin.bottle.engine.subscribe

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.pay.SubEntrance

data class SubConfig(val sourceId: Int = 0,
                     val entrance: SubEntrance?, val pageStyle: Int = 0,
                     val parentStyle: Int = 0,
                     val closeDelay: Int = 0,
                     val closeBtnAlpha: Float = 1.0f,
                     val animated: Boolean = false,
                     val cancelable: Boolean = true) : Parcelable {
    /**
     * Kept out of the primary constructor, so copy() gives a config with no extras.
     */
    private var extrasOrNull: Bundle? = null
    val extras: Bundle
        get() {
            // The Bundle is created on first access, so a config whose extras were never read
            // writes a null Bundle.
            if (extrasOrNull == null)
                extrasOrNull = Bundle()
            return extrasOrNull!!
        }

    /**
     * Leaves out sourceId, animated, cancelable and extras.
     */
    override fun toString(): String {
        return "SubConfig(subEntrance=$entrance, pageStyle=$pageStyle, parentStyle=$parentStyle, " +
                "closeDelay=$closeDelay, closeBtnAlpha=$closeBtnAlpha)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceId)
        parcel.writeSerializable(entrance)
        parcel.writeInt(pageStyle)
        parcel.writeInt(parentStyle)
        parcel.writeInt(closeDelay)
        parcel.writeFloat(closeBtnAlpha)
        // Booleans are written as 1 or 0, and only 1 reads back as true.
        parcel.writeInt(if (animated) 1 else 0)
        parcel.writeInt(if (cancelable) 1 else 0)
        parcel.writeBundle(extrasOrNull)
    }

    companion object CREATOR : Parcelable.Creator<SubConfig> {
        override fun createFromParcel(parcel: Parcel): SubConfig {
            // The reads follow the write order exactly: sourceId, entrance, pageStyle,
            // parentStyle, closeDelay, closeBtnAlpha, animated, cancelable.
            return SubConfig(parcel.readInt(), parcel.readSerializable() as SubEntrance?,
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(),
                    parcel.readInt() == 1, parcel.readInt() == 1).apply {
                // Read last because it was written last. A null written Bundle reads back as null,
                // so extras will be created lazily again.
                extrasOrNull = parcel.readBundle(SubConfig::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<SubConfig?> = arrayOfNulls(size)
    }
}
