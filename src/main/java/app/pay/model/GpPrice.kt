/*
 * Stores one price per SKU as a Room row in the gp_price table, keyed by the sku column.
 * fromSkuDetails builds these rows from subscription items by reading fields out of each item's
 * JSON details.
 */
package app.pay.model

import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import subscribe.manager.SubscriptionItem
import subscribe.manager.google.billing.GoogleSubscriptionItem

@Entity(tableName = "gp_price")
class GpPrice {
    @NonNull
    @ColumnInfo(name = "sku")
    @PrimaryKey
    lateinit var skuId: String
    @ColumnInfo(name = "price")
    @JvmField
    var price: String? = null
    @ColumnInfo(name = "amount")
    @JvmField
    var amount: Long = 0
    @ColumnInfo(name = "currency")
    @JvmField
    var currency: String? = null
    @ColumnInfo(name = "period")
    @JvmField
    var period: String? = null
    @ColumnInfo(name = "freeTrial")
    @JvmField
    var freeTrial: Long = 0

    override fun toString(): String {
        return "GpPrice(skuId=$skuId, price=$price, amount=$amount, currency=$currency, period=$period, freeTrial=$freeTrial)"
    }

    companion object GpPriceFactory {
        fun fromSkuDetails(details: List<SubscriptionItem>): List<GpPrice> {
            val prices = mutableListOf<GpPrice>()
            for (subscriptionItem in details) {
                val gpPrice = GpPrice()
                gpPrice.skuId = subscriptionItem.id
                // Each item is cast unchecked, so any item that is not a GoogleSubscriptionItem
                // throws ClassCastException and no list is returned.
                val googleDetails = subscriptionItem as GoogleSubscriptionItem
                gpPrice.price = googleDetails.details.json.optString("price")
                gpPrice.amount = googleDetails.details.json.optLong("price_amount_micros")
                gpPrice.currency = googleDetails.details.json.optString("price_currency_code")
                gpPrice.period = googleDetails.details.json.optString("subscriptionPeriod")
                // Stores 1 when the JSON has a non-empty freeTrialPeriod and 0 otherwise, so a
                // missing trial field gives 0.
                gpPrice.freeTrial = if (TextUtils.isEmpty(googleDetails.details.json.optString("freeTrialPeriod"))) 0 else 1
                prices.add(gpPrice)
            }
            return prices
        }
    }
}
