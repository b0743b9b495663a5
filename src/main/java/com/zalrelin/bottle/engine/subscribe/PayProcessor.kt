/*
 * Runs one billing purchase for a SubModel and reports it to a PurchaseCallback. Construction
 * registers the processor as an observer of subOwner and creates the billing client through
 * PayManager, passing itself as the ClientListener. onConnected starts the purchase, onPurchased
 * and onPurchaseResult turn results into success or failure calls on the callback, and the host's
 * ON_DESTROY disconnects the client.
 */
package com.zalrelin.bottle.engine.subscribe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analysis.util.AppUtils
import app.pay.manager.PayManager
import app.pay.model.PayListener
import app.pay.model.SubStatus
import app.subscribe.SubModel
import app.subscribe2.BillingResponse
import subscribe.manager.ProductDetail
import subscribe.manager.SubscribeResult
import subscribe.manager.SubscriptionManager
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord

class PayProcessor private constructor(
	private val subModel: SubModel,
	private val sdkWrapper: PayManager,
	private val listener: PayListener.PurchaseCallback) : SubscriptionManager.ClientListener, LifecycleObserver {
	/**
	 * Assigned in init, so it is set before any client callback or lifecycle event reaches the
	 * methods that use it.
	 */
	private lateinit var billing: SubscriptionManager

	companion object Factory {
		fun create(subModel: SubModel, sdkWrapper: PayManager, listener: PayListener.PurchaseCallback): PayProcessor {
			return PayProcessor(subModel, sdkWrapper, listener)
		}
	}

	init {
		subModel.subOwner.addObserver(this)
		billing = sdkWrapper.createBillingClient(subModel.subOwner.context, this)
	}

	override fun onConnected() {
		val skuId = subModel.state.skuId
		// A disabled state buys a one-time "inapp" product, while an enabled state buys a "subs"
		// subscription.
		val subsOrInApp = if (!subModel.state.enabled) "inapp" else "subs"
		billing.subscribe(skuId, subsOrInApp)
	}

	override fun onPurchased(purchasesResult: SubscribeResult?) {
		if (purchasesResult?.isSuccess == true) {
			// For an already-owned item, a matching product is preferred. Otherwise the first
			// returned product counts as success, and only an empty or null product list ends in
			// failure.
			if (purchasesResult.responseCode == BillingResponse.ITEM_ALREADY_OWNED) {
				val product = findPurchase(purchasesResult)
				if (product != null) {
					handlePurchaseSuccess(product)
				} else {
					purchasesResult.products?.firstOrNull()?.let(::handlePurchaseSuccess) ?: handlePurchaseFailure(purchasesResult.responseCode)
				}
			} else {
				// For any other success code, only a product matching the SKU counts as success.
				findPurchase(purchasesResult)?.let(::handlePurchaseSuccess) ?: handlePurchaseFailure(purchasesResult.responseCode)
			}
		} else {
			// A null result gives a failure with null code and message.
			handlePurchaseFailure(purchasesResult?.responseCode)
		}
	}

	/**
	 * Returns the first product whose price field equals the state's skuId, or null if none match.
	 */
	private fun findPurchase(purchasesResult: SubscribeResult): ProductDetail? {
		val sku = subModel.state.skuId
		for (detail in purchasesResult.products) {
			if (detail.price == sku) {
				return detail
			}
		}
		return null
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onHostLifecycleDestroy() {
		billing.disconnect()
	}

	private fun handlePurchaseSuccess(detail: ProductDetail) {
		AppUtils.logDebug(this, "PayManager", "支付成功", true)
		listener.onPurchaseResult(SubStatus.success, PurchaseRecord.CREATOR.fromPurchase(detail))
	}

	private fun handlePurchaseFailure(response: BillingResponse?) {
		AppUtils.logDebug(this, "PayManager", "支付失败:$response", true)
		listener.onPurchaseResult(SubStatus.failure(response?.code, response?.message), null)
	}

	/**
	 * Reports only non-null failed results; within this class, success is reported from
	 * onPurchased.
	 */
	override fun onPurchaseResult(result: SubscribeResult?) {
		if (result != null && !result.isSuccess) {
			AppUtils.logDebug(this, "PayManager", "支付失败:" + result.responseCode?.message, true)
			listener.onPurchaseResult(SubStatus.failure(result.responseCode?.code, result.responseCode?.message), null)
		}
	}
}
