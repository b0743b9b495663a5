/*
 * Holds the state of one subscription page: its config, the chosen SKU state, the entrance, the
 * purchase callback and the owner. applySku copies the SKU's id and enabled flag into state and
 * then passes this whole model to PayManager's purchase, so state must be current before that
 * call.
 */
package app.subscribe

import android.content.Context
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.model.PayListener
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.zalrelin.bottle.engine.subscribe.sku.Sku

/**
 * 内部页面管理器
 */
class SubModel {

    companion object {
        fun newHolder(): SubModelHolder {
            return SubModelHolder()
        }
    }

    var config: SubConfig? = null
    var state = SubState()
    var entrance: SubEntrance? = null

    var payInfo: PayListener.PurchaseCallback? = null

    lateinit var subOwner: SubOwner
    /**
     * Lazy and set on first read, so subOwner must be assigned first; the cast works only when the
     * owner itself is a Context.
     */
    val context: Context by lazy {
        subOwner.owner as Context
    }

    fun applySku(sku: Sku, refresh: Boolean = false) {
        state.skuId = sku.skuId
        state.enabled = sku.enabled
        PayManager.instance.purchase(this, payInfo, refresh)
    }

    class SubModelHolder {

        val instance = SubModel()
    }
}
