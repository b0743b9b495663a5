package app.pay.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analysis.util.AppUtils
import app.pay.model.GpPrice
import app.pay.model.PayListener
import app.pay.model.TaskGate
import app.subscribe.SubModel
import app.subscribe2.BillingResponse
import com.zalrelin.bottle.engine.subscribe.PayProcessor
import com.zalrelin.bottle.engine.subscribe.record.Records
import subscribe.manager.ProxySubscriptionManager
import subscribe.manager.SubscribeResult
import subscribe.manager.SubscriptionManager

/**
 * The billing provider of app.pay.PayManager: orders, product details and purchases go through
 * the billing SDK client, one client per request.
 */
class PayManager : PayListener {
    /** What the debug screen shows: connected once, owns a subscription, got product details. */
    val readyQueue = TaskGate()
    var subscribed = false
    var skuLoaded = false

    override fun init(context: Context) {
        AppUtils.logDebugWithFlag(this, "PayManager", "billing provider ready")
    }

    /**
     * Once connected, the client reports the purchases the account owns.
     */
    override fun connect(context: Context, billingCallback: PayListener.BillingCallback) {
        lateinit var client: SubscriptionManager
        client = createBillingClient(context, object : SubscriptionManager.ClientListener {
            override fun onConnected() {
                readyQueue.ready.set(true)
            }

            override fun onPurchased(result: SubscribeResult?) {}

            override fun onPurchaseResult(result: SubscribeResult?) {
                subscribed = result?.isSuccess == true && !result.products.isNullOrEmpty()
                billingCallback.onOrdersQueried(result?.isSuccess == true, Records.fromPurchases(result?.products))
                client.disconnect()
            }
        })
    }

    /**
     * forceQuery true asks for subscriptions ("subs"), false for one-time products ("inapp").
     */
    override fun queryProducts(context: Context, forceQuery: Boolean, skuSet: List<String>, queryCallback: PayListener.QueryCallback) {
        lateinit var client: SubscriptionManager
        client = createBillingClient(context, object : SubscriptionManager.ClientListener {
            override fun onConnected() {
                client.queryProducts(if (forceQuery) "subs" else "inapp", skuSet) { code, items ->
                    skuLoaded = skuLoaded || code == BillingResponse.OK
                    queryCallback.onQueryResult(code == BillingResponse.OK, items?.let { GpPrice.fromSkuDetails(it) })
                    client.disconnect()
                }
            }

            override fun onPurchased(result: SubscribeResult?) {}

            override fun onPurchaseResult(result: SubscribeResult?) {}
        })
    }

    override fun purchase(subModel: SubModel, purchaseCallback: PayListener.PurchaseCallback) {
        PayProcessor.create(subModel, this, purchaseCallback)
    }

    /**
     * Connects on the next main-loop turn, so the caller holds the client before onConnected.
     */
    fun createBillingClient(context: Context, listener: SubscriptionManager.ClientListener): SubscriptionManager {
        val client = ProxySubscriptionManager(context, null, listener)
        Handler(Looper.getMainLooper()).post { client.connect() }
        return client
    }
}
