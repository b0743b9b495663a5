/*
 * Wraps a caller's purchase callback. A result with no record or a non-success status is forwarded
 * and then turned into a failure toast. A success is saved to the record store, forwarded, and
 * announced as SubSuccessEvent with the config's entrance.
 */
package app.pay

import app.analysis.util.AppUtils
import app.pay.model.PayListener
import app.pay.model.SubStatus
import app.pay.model.SubSuccessEvent
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord

/**
 * 支付结果回调：成功时保存订单并发送订阅成功事件，失败时提示原因
 */
class PurchaseResultListener(val listener: PayListener.PurchaseCallback?, val config: SubConfig?) :
    PayListener.PurchaseCallback {

    override fun onPurchaseResult(subscribe: SubStatus, record: PurchaseRecord?) {
        if (record == null || !subscribe.isSuccess) {
            AppUtils.logDebugWithFlag(this, "PayManager", "支付失败, 商品为空或者其他问题")
            listener?.onPurchaseResult(subscribe, record)
            PayManager.instance.handlePurchaseFailure(subscribe)
            return
        }
        AppUtils.logDebugWithFlag(this, "PayManager", "支付成功, skuId:" + record.skuId)
        // The record is saved before the caller is notified, so the caller runs after the store
        // already holds it.
        PayManager.instance.recordStore.addRecord(record)
        listener?.onPurchaseResult(subscribe, record)
        AppUtils.postEvent(SubSuccessEvent(record.skuId, config?.entrance))
    }
}
