/*
 * Wraps a nullable list of PurchaseRecord so it can travel through a Parcel. The list stays null
 * until addRecord or replaceRecords first creates it, and hasRecords treats null and empty alike;
 * fromPurchases converts billing details into records that can be handed to replaceRecords.
 */
package com.zalrelin.bottle.engine.subscribe.record

import android.os.Parcel
import android.os.Parcelable
import subscribe.manager.ProductDetail

class Records : Parcelable {

    var records: ArrayList<PurchaseRecord>? = null

    fun hasRecords() = !records.isNullOrEmpty()

    override fun toString(): String {
        return records.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList accepts a null list, and createTypedArrayList then yields null again, so
        // an unset records field round-trips as null.
        parcel.writeTypedList(records)
    }

    companion object CREATOR : Parcelable.Creator<Records> {

        override fun createFromParcel(parcel: Parcel): Records {
            val records = Records()
            records.records = parcel.createTypedArrayList(PurchaseRecord.CREATOR)
            return records
        }

        override fun newArray(size: Int): Array<Records?> {
            return arrayOfNulls(size)
        }

        /**
         * A null input gives an empty list, not null.
         */
        fun fromPurchases(purchases: List<ProductDetail>?): ArrayList<PurchaseRecord> {
            val records = ArrayList<PurchaseRecord>()
            purchases?.forEach {
                records.add(PurchaseRecord.fromPurchase(it))
            }
            return records
        }
    }

    fun addRecord(record: PurchaseRecord) {
        if (this.records == null) {
            this.records = ArrayList()
        }
        this.records?.add(record)
    }

    /**
     * Clears in place so the same list object is kept; a null or empty argument leaves it empty.
     */
    fun replaceRecords(records: List<PurchaseRecord>?) {
        if (this.records == null) {
            this.records = ArrayList()
        } else {
            this.records?.clear()
        }
        if (!records.isNullOrEmpty()) {
            this.records?.addAll(records)
        }
    }
}
