package com.zalrelin.bottle.engine.subscribe.sku

import android.os.Parcel
import android.os.Parcelable
import app.pay.model.GpPrice
import app.pay.model.PeriodUnit
import app.pay.model.SubPeriod
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A product on the paywall: its id, billing period, price per period in [currency] and whether it
 * starts with a free trial. FOREVER is a one-time (in-app) product, any other period a
 * subscription.
 */
data class Sku(
    val skuId: String,
    val period: SubPeriod,
    val periodPrice: Float,
    val isFreeTrial: Boolean,
    val currency: String?,
    val isOnline: Boolean,
    val price: String = format(periodPrice, currency)
) : Parcelable {

    val isTrial: Boolean
        get() = isFreeTrial

    val isLocal: Boolean
        get() = !isOnline

    val isSubscription: Boolean
        get() = period != SubPeriod.FOREVER

    val enabled: Boolean
        get() = isSubscription

    // No store title is kept, so the id stands for it.
    val title: String
        get() = skuId

    /**
     * The price spread over [unit], e.g. a yearly sku per month.
     */
    fun priceFor(unit: PeriodUnit): String =
        format(periodPrice * unit.days / period.days, currency)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(period.name)
        parcel.writeFloat(periodPrice)
        parcel.writeInt(if (isFreeTrial) 1 else 0)
        parcel.writeString(currency)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeString(price)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel) = Sku(
            parcel.readString()!!, SubPeriod.valueOf(parcel.readString()!!), parcel.readFloat(),
            parcel.readInt() == 1, parcel.readString(), parcel.readInt() == 1, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)

        /**
         * The store gives the period as an ISO 8601 duration ("P1M"); none means a one-time product.
         */
        fun fromGpPrice(gpPrice: GpPrice, online: Boolean): Sku {
            val period = when (gpPrice.period) {
                "P1W" -> SubPeriod.WEEKLY
                "P1M" -> SubPeriod.MONTH_1
                "P3M" -> SubPeriod.MONTH_3
                "P6M" -> SubPeriod.MONTH_6
                "P1Y" -> SubPeriod.YEARLY
                else -> SubPeriod.FOREVER
            }
            val periodPrice = gpPrice.amount / 1_000_000f
            return Sku(gpPrice.skuId, period, periodPrice, gpPrice.freeTrial != 0L, gpPrice.currency, online,
                gpPrice.price ?: format(periodPrice, gpPrice.currency))
        }

        fun format(amount: Float, currency: String?): String = try {
            NumberFormat.getCurrencyInstance(Locale.US).apply { this.currency = Currency.getInstance(currency) }.format(amount)
        } catch (e: Exception) {
            String.format(Locale.US, "%.2f %s", amount, currency ?: "")
        }
    }
}
