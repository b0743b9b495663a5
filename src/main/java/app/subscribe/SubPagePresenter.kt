/*
 * Base presenter for a subscription page, tied to one SubModel; subclasses bind state, create the
 * SKU and handle close. context is resolved lazily from the owner's activity, so subOwner must be
 * set before its first use. finishPage picks the dismiss call by owner type, and canAutoClose
 * combines the dismissed flag with the AB retain style.
 */
package app.subscribe

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.config.SubReport
import app.pay.PayManager
import app.pay.model.SubStatus
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import com.zalrelin.bottle.page.subscribe.SubscribeDialogFragment

abstract class SubPagePresenter(var subModel: SubModel) {

    val context: AppCompatActivity by lazy {
        subModel.subOwner.activity
    }

    var dismissed = false

    abstract fun bindState(info: SubPageInfo)

    abstract fun createSku(): Sku?

    fun reportSku(vararg sku: Sku) {
        val list = StringBuilder()
        // Joins ids with "#" and adds no trailing separator; for example, ids a, b, c give
        // "a#b#c".
        for ((i, sk) in sku.withIndex()) {
            list.append(sk.skuId)
            if (i != sku.size - 1) list.append("#")
        }

        SubReport.instance.get().apply {
            entranceCode = when (subModel.config?.pageStyle) {
                // Page styles 100 to 103 always report "R1", whatever the entrance.
                100, 101, 102, 103 -> "R1"
                else -> subModel.entrance?.codeString
            }
            skuIds = list.toString()
            type = "1"
        }.send()
    }

    // 关闭页面
    fun finishPage() {
        when (val owner = subModel.subOwner.owner) {
            is Activity -> (owner as SubscribeActivity?)?.dismissController()
            else -> (owner as SubscribeDialogFragment?)?.dismissContent()
        }
    }

    open fun canAutoClose(): Boolean {
        val config = PayManager.instance.resolver.findStyleAbConfig()
        // A null AB config makes retainStyleId null, which is not 0, so auto close is allowed
        // unless the page was dismissed.
        return !dismissed && config?.retainStyleId != 0
    }

    abstract fun onClose()

    open fun onStatusChanged(status: SubStatus) {

    }

    fun getStringRes(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    fun getStringArgs(@StringRes resId: Int, `vararg`: Any?): String {
        // The single value is passed as the only format argument.
        return context.getString(resId, `vararg`)
    }
}
