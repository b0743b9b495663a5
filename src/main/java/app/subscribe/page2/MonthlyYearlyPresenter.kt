/*
 * Picks a yearly non-trial and a monthly trial SKU once, at construction, through
 * SkuFallbackPicker. It then hands the second back from createSku and the first from provideSku.
 */
package app.subscribe.page2

import app.pay.PayManager
import app.pay.model.SubPeriod
import app.pay.sku.SkuFallbackPicker
import app.subscribe.SubModel
import app.subscribe.sku.page.SubFramePage
import com.zalrelin.bottle.engine.subscribe.sku.Sku

class MonthlyYearlyPresenter(subModel: SubModel) : SubFramePage(subModel) {

    private val option1Sku: Sku
    private val option2Sku: Sku

    init {
        // Both lookups use !!, so construction throws if either SKU is absent.
        val pair = SkuFallbackPicker.chooseSkuPair(
            PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!,
            PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, true)!!
        )
        option1Sku = pair.first
        option2Sku = pair.second
    }

    override fun createSku(): Sku {
        return option2Sku
    }

    override fun provideSku(): Sku {
        return option1Sku
    }

}
