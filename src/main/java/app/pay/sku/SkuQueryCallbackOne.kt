/*
 * Handles the subscription query started by SkuManager.querySkus. On success with non-null
 * details, it stores them in SkuCache and logs them; on failure, nothing changes.
 */
package app.pay.sku

import app.analysis.util.AppUtils
import app.pay.model.GpPrice
import app.pay.model.PayListener
import app.pay.model.SkuCache

internal class SkuQueryCallbackOne : PayListener.QueryCallback {
  override fun onQueryResult(queryResult: Boolean, skuDetails: List<GpPrice>?) {
    if (!(!queryResult || skuDetails == null)) {
      SkuCache.saveSkus(skuDetails)

      AppUtils.logDebug(this,
        "PayManager",
        StringBuilder("Sku查询成功:").append(skuDetails).toString(), true
      )
    }
  }
}
