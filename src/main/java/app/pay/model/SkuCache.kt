/*
 * Holds SKU prices in memory, loaded from the database once when the object is first accessed. It
 * adds new prices both in memory and in the database.
 */
package app.pay.model

import android.os.AsyncTask
import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase

object SkuCache {
    val skus: MutableList<GpPrice> = SeekMeDatabase.getInstance().optionDao.getAll()

    init {
        AppUtils.logDebugWithFlag(this, "PayManager", "获取保存的sku详情:$skus", true)
    }

    class SkuSaveTask(private val skuList: List<GpPrice>) : Runnable {
        override fun run() {
            SeekMeDatabase.getInstance().optionDao.insertAll(skuList)
            AppUtils.logDebugWithFlag(SkuCache, "PayManager", "异步保存sku详情完成", true)
        }
    }
    /**
     * A linear search by skuId; a null name matches no entry.
     */
    fun findSku(skuName: String?): GpPrice? {
        for (gpPrice in skus) {
            if (gpPrice.skuId == skuName) {
                return gpPrice
            }
        }
        return null
    }

    fun saveSkus(skuList: List<GpPrice>) {
        if (skuList.isEmpty()) {
            return
        }
        if (skus.isEmpty()) {
            skus.addAll(skuList)
        } else {
            for (gpPrice in skuList) {
                // Entries whose skuId is already cached stay unchanged in memory, but the whole
                // incoming list is still passed to the background insert below.
                if (findSku(gpPrice.skuId) == null) {
                    skus.add(gpPrice)
                }
            }
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(SkuSaveTask(skuList))
    }
}
