/*
 * Simulates a billing provider by generating product details from SKU ids and opening a debug
 * dialog for purchases. init and connect do nothing, so order queries never reach a
 * BillingCallback. queryProducts answers on the main thread after a short random delay. purchase
 * leaves the result to DebugPayDialog, which is handed the caller's callback.
 */
package app.pay

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analysis.util.AppUtils
import app.pay.model.GpPrice
import app.pay.model.PayListener
import app.subscribe.SubModel
import app.util.ToastHelper
import com.zalrelin.bottle.engine.subscribe.DebugPayDialog

/**
 * 模拟支付实现。
 */
class SimulatedPayProvider : PayListener {

    override fun init(context: Context) {
        // 模拟支付不需要真实的 SDK 初始化
    }

    override fun connect(context: Context, callback: PayListener.BillingCallback) {
        // 模拟支付不查询订单
    }

    override fun queryProducts(context: Context, isInapp: Boolean, skuList: List<String>, callback: PayListener.QueryCallback) {
        // After truncation the delay is 200 to 499 ms. fallbackPrice is drawn once per call, from
        // 15 to 79, so every unparsable SKU in one query shares it.
        val delayRandom = Math.random()
        // 金额解析失败时使用的随机金额
        val fallbackPrice = (Math.random() * 65 + 15).toLong()
        // 延迟一段随机时间后返回模拟商品
        Handler(Looper.getMainLooper()).postDelayed({
            val list = ArrayList<GpPrice>()
            // 本地没有该商品或该商品为本地商品时，生成模拟详情
            skuList.forEach { skuId ->
                val existingSku = PayManager.instance.skuManager.findSkuById(skuId)
                // SKUs already known from a non-local source are skipped, so the returned list can
                // be empty.
                if (existingSku == null || existingSku.isLocal) {

                    // 提取第一个下划线之后的金额
                    val priceStr = skuId.substring(skuId.indexOf("_") + 1)
                    // With no underscore, indexOf gives -1 and the whole id is parsed, which
                    // normally fails and falls back to fallbackPrice. By contrast, sub_5 parses to
                    // 5.0, is shown as 5.0 with the currency text, and is stored as amount
                    // 5,000,000.
                    var price = try {
                        priceStr.toFloat()
                    } catch (e: Exception) {
                        fallbackPrice.toFloat()
                    }

                    // 构造 GpPrice 对象
                    val gpPrice = GpPrice().apply {
                        this.skuId = skuId
                        // 格式化展示，如： 4.99 模拟元
                        this.price = "$price 模拟元"
                        // 货币信息
                        this.currency = "模拟元"
                        // Google 的单位是 Micros (百万微单位)
                        this.amount = (price * 1_000_000L).toLong()

                        // 根据 skuId 判断订阅周期
                        this.period = when {
                            // Checks run in order, so an id containing both P1W and P1M gets P1W,
                            // and an id with none of these tags defaults to P1Y.
                            skuId.contains("P1W") -> "P1W"
                            skuId.contains("P1M") -> "P1M"
                            skuId.contains("P3M") -> "P3M"
                            skuId.contains("P6M") -> "P6M"
                            else -> "P1Y"
                        }

                        // 含 trial 的 skuId 视为有免费试用
                        this.freeTrial = if (skuId.contains("trial")) 1L else 0L
                    }
                    AppUtils.logDebugWithFlag(this, "PayManager", "生成模拟sku详情:$gpPrice")
                    list.add(gpPrice)
                }
            }
            // 返回成功和这些模拟产品
            callback.onQueryResult(true, list)
        }, (delayRandom * 300 + 200).toLong()) // 模拟网络请求
    }

    override fun purchase(model: SubModel, callback: PayListener.PurchaseCallback) {
        // 提示启动模拟付费窗口
        ToastHelper.show("启动模拟付费窗口")
        val transaction = model.subOwner.activity.supportFragmentManager.beginTransaction()
        val dialog = DebugPayDialog().apply {
            subModel = model
            // 支付结果回调
            listener = callback
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw.
        transaction.add(dialog, "DebugPayDialog").commitAllowingStateLoss()
    }
}
