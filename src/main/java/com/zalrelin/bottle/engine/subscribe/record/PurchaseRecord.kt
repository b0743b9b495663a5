/*
 * Holds one purchase as a parcelable record of two nullable strings and a timestamp, written and
 * read back in the same field order, and builds it from a ProductDetail through the companion
 * factory.
 */
package com.zalrelin.bottle.engine.subscribe.record

import android.os.Parcel
import android.os.Parcelable
import subscribe.manager.ProductDetail
import subscribe.manager.GooglePurchase

data class PurchaseRecord(val skuId: String?,
                                    val orderId: String?,
                                    val orderTime: Long) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel (string, string, long); changing one side alone
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(orderId)
        parcel.writeLong(orderTime)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseRecord> {
        override fun createFromParcel(parcel: Parcel): PurchaseRecord {
            return PurchaseRecord(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<out PurchaseRecord?> {
            return arrayOfNulls(size)
        }

        /**
         * Requires a GooglePurchase; any other ProductDetail fails the cast with
         * ClassCastException.
         */
        fun fromPurchase(purchase: ProductDetail): PurchaseRecord {
            return PurchaseRecord(
                    purchase.price,
                    purchase.sku,
                    (purchase as GooglePurchase).skuDetails.originalJson.optLong("purchaseTime")
            )
        }

    }
}
