/*
 * Queues store queries for online SKU ids not yet known and publishes the results as Sku lists
 * through LiveData. queueSkuQuery filters ids against SkuManager and the pending set, marks the
 * new ones pending, then queries the real or simulated provider with this tracker as callback.
 * onQueryResult caches the details, removes their ids from pending and posts the converted SKUs.
 */
package app.pay.sku

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.analysis.util.AppUtils
import app.pay.PayManager
import app.pay.SimulatedPayProvider
import app.pay.model.GpPrice
import app.pay.model.PayListener
import app.pay.model.SkuCache
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import java.util.concurrent.CopyOnWriteArrayList

class SkuQueryTracker : PayListener.QueryCallback {

  private var pendingSkuIds = CopyOnWriteArrayList<String>()

  val skuLiveData: MutableLiveData<List<Sku>> = MutableLiveData()

  /**
   * 线上下发sku查询处理
   */
  fun queueSkuQuery(skuIds: List<String>?, simpleMode: Boolean) {

    val list = skuIds ?: return

    val ids = mutableListOf<String>()

    // Empty ids and ids that are already known or pending are dropped; for example, with "a" known
    // and "b" pending, ["a", "b", "c", ""] queues only "c".
    for (s in list) {
      var exists = true
      if (!TextUtils.isEmpty(s)) {
        exists = if (PayManager.instance.skuManager.findSkuById(s) == null) {
          pendingSkuIds.contains(s)
        } else {
          true
        }
      }

      if (!exists) {
        ids.add(s)
      }
    }

    if (ids.isEmpty()) {
      return
    }

    pendingSkuIds.addAll(ids)

    AppUtils.logRecord(this,
      "PayManager", "新增线上Sku查询请求:$ids"
    )
    if (simpleMode) {
      // The whole pending list is sent, not just the new ids, so ids from an earlier unanswered
      // request are asked for again.
      SimulatedPayProvider().queryProducts(AppUtils.getApp(this), true, pendingSkuIds, this)
    } else {
      PayManager.instance.provider.queryProducts(
        AppUtils.getApp(this),
        true, pendingSkuIds, this
      )
    }
  }

  override fun onQueryResult(queryResult: Boolean, skuDetails: List<GpPrice>?) {
    if (queryResult && skuDetails != null) {

      SkuCache.saveSkus(skuDetails)

      AppUtils.logRecord(this,
        "PayManager", "线上Sku查询成功:$skuDetails"
      )

      val list = mutableListOf<Sku>()

      for (skuDetail in skuDetails) {
        list.add(Sku.fromGpPrice(skuDetail, true))
        // Ids missing from the reply stay pending and are resent with the next queued query.
        pendingSkuIds.remove(skuDetail.skuId)
      }

      // postValue allows a result on any thread; the value then reaches SkuObserver, which appends
      // it to SkuManager.
      skuLiveData.postValue(list)
    }
  }
}
