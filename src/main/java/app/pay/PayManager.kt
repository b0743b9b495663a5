/*
 * Runs in-app subscriptions through one eagerly built instance that owns a billing provider, a
 * record store, a SKU manager and a config resolver. At startup, onAppCreate loads SKUs and calls
 * queryOrders, which connects the provider with a PurchaseQueryListener. That listener's callbacks
 * write orders and the account-hold flag into the record store and can post SubSuccessEvent.
 * purchase hands the model to the provider through a PurchaseResultListener and sends its click
 * and analytics events right away, without waiting for the result. isSubscribed and isPremium read
 * the record store, so they follow whatever those callbacks last stored.
 */
package app.pay

import app.analysis.util.AppUtils
import app.config.SubTrackRecord
import app.pay.manager.AppsFlyerEvent
import app.pay.manager.PayManager as BillingPayManager
import app.pay.model.PayListener
import app.pay.model.SubStatus
import app.pay.model.SubSuccessEvent
import app.pay.sku.SkuManager
import app.quiz.StatTracker
import app.report.sub.SubModelReporter
import app.subscribe.SubModel
import app.util.ToastHelper
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import java.util.concurrent.TimeUnit

/**
 * [PayManager] 支付管理器。
 * 统一管理应用内的订阅购买、商品查询、更新等操作。
 */
class PayManager private constructor() {
    /**
     * Created in its initializer before the init block runs, so the provider already exists when
     * init calls provider.init with the application context.
     */
    val provider: PayListener = BillingPayManager()
    val recordStore: PayManager2
    val skuManager: SkuManager
    val receiptHandler: SubConfigResolver
    /**
     * Property initializers and the init block run in declaration order, so resolver is already
     * built when the init block copies it into receiptHandler, and both fields then refer to the
     * same object.
     */
    val resolver = SubConfigResolver()

    init {
        recordStore = PayManager2()
        skuManager = SkuManager()
        receiptHandler = resolver
        provider.init(AppUtils.getApp(this))
        AppUtils.logDebugWithFlag(this, "PayManager", "初始化支付核心")
    }

    /**
     * 是否已订阅。
     * @return true 已订阅
     */
    val isSubscribed: Boolean
        get() = recordStore.getRecords().hasRecords()

    val isPendingSaved: Boolean
        get() = recordStore.hasPurchaseHistory

    /**
     * 是否是高级会员（已订阅或账号保留中）。
     * @return true 是会员
     */
    val isPremium: Boolean
        get() = recordStore.getRecords().hasRecords() || recordStore.isAccountHoldOn

    /**
     * 应用创建时通知调用，主要用于初始化 SKU 和查询订单。
     */
    fun onAppCreate() {
        AppUtils.logDebugWithFlag(this, "PayManager", "notifyAppCreate")
        skuManager.loadOnlineSkus()
        queryOrders(true)
    }

    fun handlePurchaseFailure(subscribe: SubStatus) {
        val responseCode = subscribe.responseCode
        // A status with no response code shows nothing. Codes outside the two branches, such as 0
        // or 4, also pass through the when without a toast.
        if (responseCode == null) return
        when (responseCode) {
            // 用户取消
            1 -> {
                ToastHelper.show(R.string.sub_fail_user_cancel)
            }

            // 账号或服务不可用等原因
            -2, -1, 2, 3, 5 -> {
                ToastHelper.show(R.string.sub_fail_account_reason)
            }
        }
    }

    /**
     * 查询已购买的商品订单。
     * @param forceRefreshSkus 是否强制刷新 SKU 列表
     */
    fun queryOrders(forceRefreshSkus: Boolean) {
        AppUtils.logRecord(this, "PayManager", "执行查询订阅订单信息")
        // Each call passes a new PurchaseQueryListener, and results arrive later through its
        // callbacks rather than as a return value.
        provider.connect(AppUtils.getApp(this), PurchaseQueryListener())
        if (forceRefreshSkus) {
            AppUtils.logRecord(this, "PayManager", "执行查询Sku详情信息")
            skuManager.querySkus()
        }
    }

    /**
     * 购买指定的订阅项目
     * @param model    订阅模型
     * @param callback 回调
     */
    fun purchase(model: SubModel, callback: PayListener.PurchaseCallback?, closed: Boolean) {
        val skuId = model.state.skuId
        AppUtils.logDebugWithFlag(this, "PayManager", "进入支付流程：skuId:$skuId, 支付场景:${model.entrance}")
        val wrapper = PurchaseResultListener(callback, model.config)
        provider.purchase(model, wrapper)
        // All reporting below runs right after the purchase is started, so it records the attempt
        // and not its outcome. When closed is true, only a close report is sent instead of the
        // click events.
        if (closed) {
            SubModelReporter.reportClose(model)
        } else {
            val reporter = SubModelReporter
            // 订阅点击统计
            val stat = StatTracker.createPrefixC()
            stat.withEvent("sub_cli")
            stat.statObjectName = skuId
            stat.locationName = reporter.mapSubType(model)
            stat.tabName = reporter.mapStatus(model)
            stat.entryName = model.entrance?.groupCode
            stat.track(true, true)
            val skuInfo = skuManager.findSkuById(skuId)
            // 追加AF事件
            AppsFlyerEvent.create("af_add_to_cart").run {
                params["af_content_type"] = "sub"
                withCurrency(skuInfo?.currency)
                withPrice(skuInfo?.price.toString())
                track()
            }
            SubTrackRecord.instance.obtain().apply {
                status = "0"
                skuTitle = skuInfo?.title
                val pageStyle = model.config?.pageStyle
                // Page styles 100 to 103 are reported as the fixed source R1, and any other or
                // missing style uses the entrance code. For example, style 101 gives R1 and style
                // 104 gives model.entrance?.codeString.
                val mapSource = if (pageStyle != null && listOf(100, 101, 102, 103).contains(pageStyle)) {
                    "R1"
                } else {
                    model.entrance?.codeString
                }
                reasonCode = mapSource
            }.send()
        }
    }

    /**
     * [PurchaseQueryListener] 查询订阅订单监听器
     */
    class PurchaseQueryListener : PayListener.BillingCallback {
        override fun onOrdersQueried(success: Boolean, records: List<PurchaseRecord>?) {
            if (!success) {
                AppUtils.logRecord(this, "PayManager", "查询订单失败")
                return
            }
            // 查询前是否还不是会员
            val old = !PayManager.instance.isPremium
            AppUtils.logRecord(this, "PayManager", "查询订单成功:$records")
            // Records are stored before the checks below, and old was captured first so the later
            // test can detect a change from non-member to member.
            PayManager.instance.recordStore.addRecords(records)
            val reporter = SubModelReporter
            if (records != null) {
                // Only the first returned record is considered for the checkout event; later
                // records are stored but not reported.
                val record = records.firstOrNull()
                if (record != null) {
                    val key = "pay_suc_" + record.skuId
                    // 每个 sku 只上报一次
                    if (!MMKV.defaultMMKV().decodeBool(key)) {
                        val elapsed = System.currentTimeMillis() - record.orderTime
                        // orderTime is subtracted from currentTimeMillis, so it must be in epoch
                        // milliseconds. Under three days (259,200,000 ms) the flag stays unset and
                        // the check repeats on a later query. An order placed four days ago, with
                        // elapsed about 345,600,000 ms, sets the flag and sends the event once.
                        if (elapsed < TimeUnit.DAYS.toMillis(3)) {
                            AppUtils.logDebugWithFlag(reporter, "SubStatTools", "当前还没达到扣费时间:$elapsed")
                        } else {
                            MMKV.defaultMMKV().encode(key, true)
                            val sku = PayManager.instance.skuManager.findSkuById(record.skuId)
                            AppsFlyerEvent.create("af_initiated_checkout").run {
                                params["af_content_type"] = "sub"
                                withCurrency(sku?.currency)
                                params["af_price"] = sku?.price?.toString()
                                params["af_content_id"] = record.orderId
                                track()
                            }
                        }
                    }
                }
            }
            // The event is posted only on a change from not premium to subscribed, so a user who
            // was already premium through account hold gets no event.
            if (old && PayManager.instance.isSubscribed) {
                AppUtils.postEvent(SubSuccessEvent(null, null, true))
            }
        }

        override fun onAccountUpdated(isHold: Boolean) {
            AppUtils.logRecord(this, "PayManager", "更新账号保留状态:$isHold")
            PayManager.instance.recordStore.setAccountHoldOn(isHold)
            val notPremium = !PayManager.instance.isPremium
            if (notPremium && isHold) {
                AppUtils.postEvent(SubSuccessEvent(null, null, true, true))
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: PayManager = PayManager()
    }
}
