/*
 * On tap, reads a SKU from the debug input and starts two lookups: a product query through
 * PayManager's provider and a subscription-status request. Each lookup writes its result into its
 * own text view. An empty input returns before either lookup starts.
 */
package debug.listeners

import android.view.View
import app.abtest.cfg.SubscribeStatus
import app.pay.PayManager
import app.pay.model.GpPrice
import app.pay.model.PayListener
import com.zalrelin.bottle.page.debug.DebugActivity
import java.util.ArrayList

class SkuQueryClickListener(val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sku = activity.binding.etQuerySku.text.toString()
        if (sku.isEmpty()) {
            return
        }

        val skus = ArrayList<String>()
        skus.add(sku)
        // The single SKU is wrapped in a list because queryProducts takes a list. This callback
        // writes only tvQuerySku, so it never overwrites the account-status text.
        PayManager.instance.provider.queryProducts(activity, true, skus, object : PayListener.QueryCallback {
            override fun onQueryResult(result: Boolean, skuDetails: List<GpPrice>?) {
                if (result) {
                    activity.binding.tvQuerySku.text = "查询Sku结果:$skuDetails"
                } else {
                    activity.binding.tvQuerySku.text = "查询Sku结果:失败"
                }
            }
        })

        // This request is independent of the product query above and fills tvQueryAccount with the
        // status and the day count.
        SubscribeStatus(activity).requestStatus(sku, true, object : SubscribeStatus.StatusListener {
            override fun onResult(status: SubscribeStatus.StatusData) {
                activity.binding.tvQueryAccount.text = "账号状态接口, 当前状态:${status.status}, 天数:${status.statusDays}"
            }
        })
    }
}
