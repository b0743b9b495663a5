/*
 * Declares the billing operations callers use. connect takes a BillingCallback that reports
 * queried orders and account-hold changes. queryProducts answers with GpPrice rows, and purchase
 * answers with a SubStatus and a PurchaseRecord that may be null.
 */
package app.pay.model

import android.content.Context
import app.subscribe.SubModel
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord

interface PayListener {
    fun init(context: Context)

    interface BillingCallback {
        fun onOrdersQueried(success: Boolean, records: List<PurchaseRecord>?)

        fun onAccountUpdated(isHold: Boolean)
    }

    fun connect(context: Context, billingCallback: BillingCallback)

    fun queryProducts(context: Context, forceQuery: Boolean, skuSet: List<String>, queryCallback: QueryCallback)

    fun purchase(subModel: SubModel, purchaseCallback: PurchaseCallback)

    interface QueryCallback {
        fun onQueryResult(success: Boolean, list: List<GpPrice>?)
    }

    interface PurchaseCallback {
        fun onPurchaseResult(status: SubStatus, record: PurchaseRecord?)
    }
}
