/*
 * Picks the two SKUs to offer: the defaults passed in, or the first two SKUs in the online id list
 * when both resolve and match the expected trial pattern. It reads PayManager's shared SkuManager,
 * so the answer can change once online ids are parsed and queried SKUs are added.
 */
package app.pay.sku

import app.analysis.util.AppUtils
import app.pay.PayManager
import com.zalrelin.bottle.engine.subscribe.sku.Sku

object SkuFallbackPicker {
  fun chooseSkuPair(defaultSku1: Sku, defaultSku2: Sku): Pair<Sku, Sku> {
    var weekly: Sku = defaultSku1
    var month: Sku = defaultSku2
    val onlineSkuIds = PayManager.instance.skuManager.onlineSkuIds
    if (onlineSkuIds == null) {
      AppUtils.logRecord(this, "SubPage", "ab下发字段为空，采用默认sku")
    } else {
      val w: Sku? = PayManager.instance.skuManager.findOnlineSkuAt(0)
      val m: Sku? = PayManager.instance.skuManager.findOnlineSkuAt(1)
      // A listed id resolves only after its SKU is in skus, so before the store query returns this
      // falls back to the defaults.
      if ((w == null) || (m == null)) {
        AppUtils.logRecord(this, "SubPage", "sku查询还没成功，采用默认sku")
      } else {
        val wFree2 = w.isFreeTrial
        val mFree2 = m.isFreeTrial

        // Only a non-trial first SKU with a free-trial second SKU is accepted; for example, trial
        // flags false and true take the online pair, while false and false keep the defaults.
        if (!wFree2 && mFree2) {
          AppUtils.logRecord(this, "SubPage", "线上sku符合条件,采用下发配置")
          weekly = w
          month = m
        } else {
          AppUtils.logRecord(this, "SubPage", "下发sku不符合规则，采用默认sku")
        }
      }
    }

    return weekly to month
  }
}
