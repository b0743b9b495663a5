/*
 * Holds the app's SKU list and the online SKU ids taken from the AB config, and keeps the list
 * growing as store queries return. The constructor seeds skus from SkuDefine-annotated fields of
 * SkuTable, then adds cached store prices whose ids are not present yet. loadOnlineSkus parses the
 * config, attaches a SkuObserver to the tracker's LiveData so queried SKUs are appended, and
 * registers for ConfigUpdateEvent. Config updates queue queries for unseen ids through
 * SkuQueryTracker. Lookups by id, by period and trial, and by position in the online id list all
 * scan skus.
 */
package app.pay.sku

import android.text.TextUtils
import app.analysis.util.AppUtils
import app.data.event.ConfigUpdateEvent
import app.pay.PayManager
import app.pay.model.SkuCache
import app.pay.model.SubPeriod
import app.ui.session.DefaultSession
import app.pay.sku.finder.SkuQuery
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.zalrelin.bottle.engine.subscribe.sku.SkuDefine
import com.zalrelin.bottle.engine.subscribe.sku.SkuTable
import org.greenrobot.eventbus.Subscribe

class SkuManager {
  private val skuFinder = DefaultSession()
  private val queryTracker = SkuQueryTracker()
  val skus: MutableList<Sku> = mutableListOf()
  var onlineSkuIds: List<String>? = null

  /**
   * Both id getters are rebuilt from skus on every read, so they include SKUs appended after
   * construction.
   */
  val inAppSkuIds: List<String>
    get() {
      val list = mutableListOf<String>()
      for (sku in skus) {
        if (!sku.isSubscription) {
          list.add(sku.skuId)
        }
      }
      return list
    }

  val subscriptionSkuIds: List<String>
    get() {
      val list = mutableListOf<String>()
      for (sku in skus) {
        if (sku.isSubscription) {
          list.add(sku.skuId)
        }
      }
      return list
    }

  init {

    // Only fields carrying SkuDefine count; a field whose value cannot be read or is null is
    // skipped, and each remaining one becomes a USD-priced Sku built from the annotation's values.
    SkuTable::class.java.fields.forEach {
      val s = it.getAnnotation(SkuDefine::class.java)
      if (s != null) {
        val skuId =
          try {
            it.get(SkuTable::class.java) as String?
          } catch (e: Exception) {
            e.printStackTrace()
            null
          }
        if (skuId != null) {
          val sku =
            Sku(skuId, s.period, s.periodPrice, s.freeTrial, "USD", false)
          skus.add(sku)
        }
      }

    }

    // A cached entry is added only when no SKU with that id exists yet, so an annotated definition
    // takes precedence over a cached one with the same id.
    for (g in SkuCache.skus) {

      val sku = findSkuById(g.skuId)

      if (sku == null) {
        skus.add(Sku.fromGpPrice(g, true))
        AppUtils.logRecord(this,
          "PayManager", "List添加已有的线上sku:" + g.skuId
        )
      }
    }
  }

  /**
   * 获取线上的Sku列表
   */
  fun loadOnlineSkus() {
    onlineSkuIds = parseOnlineSkus()

    onlineSkuIds?.apply {
      AppUtils.logRecord(this,
        "PayManager", "获取到线上sku列表:$onlineSkuIds"
      )
    }

    // observeForever keeps this observer for as long as the LiveData lives, so calling this method
    // again would attach a second observer.
    queryTracker.skuLiveData.observeForever(SkuObserver(this))

    AppUtils.registerEventBus(this)
  }

  fun parseOnlineSkus(): List<String>? {
    val ab = PayManager.instance.receiptHandler.findStyleAbConfig()

    // This check covers a missing config, a missing skuId and an empty string alike.
    if (TextUtils.isEmpty(ab?.skuId)) {
      AppUtils.logRecord(this,
        "PayManager", "线上sku为空，不作处理"
      )
      return null
    }

    // Splitting keeps empty entries; for example, "a,,b" gives ["a", "", "b"], and the blank entry
    // is later skipped by findOnlineSkuAt and queueSkuQuery.
    val skuIds = ab?.skuId?.split(",")

    return if (skuIds != null && skuIds.isEmpty()) {
      AppUtils.logRecord(this,
        "PayManager", "线上sku解析失败:${ab?.skuId}"
      )
      null
    } else {
      skuIds
    }
  }

  /**
   * 查询分为两类，subs与in-app
   */
  fun querySkus() {
    // Subscription and in-app ids go out as separate queries, each with its own callback; those
    // callbacks only write SkuCache and do not add to skus.
    if (subscriptionSkuIds.isNotEmpty())
      PayManager.instance.provider.queryProducts(
        AppUtils.getApp(this),
        true, subscriptionSkuIds,
        SkuQueryCallbackOne()
      )

    if (inAppSkuIds.isNotEmpty())
      PayManager.instance.provider.queryProducts(
        AppUtils.getApp(this),
        false, inAppSkuIds
        , SkuQueryCallbackTwo()
      )
  }

  /**
   * 当线上配置表更新的时候触发sku解析，下发变动时走此处逻辑
   */
  @Subscribe(sticky = true)
  fun onAbConfigUpdateEvent(event: ConfigUpdateEvent) {
    // Because the subscription is sticky, an event posted before registration is delivered once
    // loadOnlineSkus registers. A null or empty parse leaves the previous onlineSkuIds in place.
    val skuss = parseOnlineSkus()
    if (skuss != null && skuss.isNotEmpty()) {
      onlineSkuIds = skuss
      AppUtils.logRecord(this,
        "PayManager", "更新线上sku解析成功:$skuss"
      )
      queueSkuQuery(skuss, false)
    }
  }

  fun queueSkuQuery(skuIds: List<String>, simpleMode: Boolean) {
    queryTracker.queueSkuQuery(skuIds, simpleMode)
  }

  /**
   * Returns null for a null id or when nothing matches; if several SKUs share an id, the first one
   * in list order wins.
   */
  fun findSkuById(skuId: String?) = skuId?.let { sid ->
    skus.firstOrNull {
      it.skuId == sid
    }
  }

  /**
   * 通过订阅周期与是否免费试用查找Sku
   */
  fun findSkuByPeriod(period: SubPeriod, freeTrial: Boolean): Sku? {
    val query = SkuQuery.holder.instance
    query.period = period
    query.freeTrial = freeTrial
    query.finder = skuFinder
    if (query.finder == null) {
      throw RuntimeException("Missing SkuFinder")
    }
    // The loop skips SKUs whose isOnline is true and returns the first match in list order, so
    // entries seeded in the constructor are checked before appended ones.
    for (sku in skus) {
      if (!sku.isOnline && sku.period == query.period && sku.isFreeTrial == query.freeTrial) {
        return sku
      }
    }
    return null
  }

  /**
   * With onlineSkuIds ["a", "b"], index 1 looks up "b" and index 2 returns null. A null list, a
   * blank entry, or an id not yet in skus also yields null.
   */
  fun findOnlineSkuAt(index: Int): Sku? {
    return if (index < 0) {
      null
    } else {
      onlineSkuIds?.let { list ->
        if (index > list.size - 1) {
          null
        } else {
          list[index].let { skuId ->
            if (TextUtils.isEmpty(skuId)) {
              null
            } else {
              findSkuById(skuId)
            }
          }
        }
      }
    }
  }

}
