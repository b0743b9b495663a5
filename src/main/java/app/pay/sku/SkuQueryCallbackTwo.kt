/*
 * Handles the in-app product query. A successful result with details is written to SkuCache and
 * logged; otherwise nothing happens and skus stays unchanged.
 */
package app.pay.sku

import app.analysis.util.AppUtils
import app.pay.model.GpPrice
import app.pay.model.PayListener
import app.pay.model.SkuCache

internal class SkuQueryCallbackTwo : PayListener.QueryCallback {
  override fun onQueryResult(queryResult: Boolean, skuDetails: List<GpPrice>?) {
    if (queryResult && skuDetails != null) {
      SkuCache.saveSkus(skuDetails)
      AppUtils.logDebug(this,
        "PayManager",
        StringBuilder("Sku查询成功:").append(skuDetails).toString(), true
      )
    }
  }
}
