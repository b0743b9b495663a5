/*
 * A LiveData observer that appends SKUs delivered by SkuQueryTracker to its manager's list,
 * skipping any already present by equals. The unchecked cast assumes every value is a List<Sku>.
 */
package app.pay.sku

import androidx.lifecycle.Observer
import app.analysis.util.AppUtils
import com.zalrelin.bottle.engine.subscribe.sku.Sku

internal class SkuObserver<T : Any>(val manager: SkuManager) :
  Observer<T> {
  override fun onChanged(t: T) {
    val skus = t as List<Sku>
    for (sku in skus) {
      if (!manager.skus.contains(sku)) {
        manager.skus.add(sku)

        AppUtils.logRecord(
          manager, "PayManager",
          "线上Sku拉取成功:${sku.skuId}"
        )
      }
    }
  }

}
