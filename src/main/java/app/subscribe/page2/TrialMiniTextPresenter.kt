/*
 * Fills the two-option pay panel with yearly and monthly-trial defaults, and prices each line with
 * the whole-period price kept for that option.
 */
package app.subscribe.page2

import app.pay.PayManager
import app.pay.model.SubPeriod
import app.page.model.ContinuePanelModel
import app.subscribe.SubModel
import app.subscribe.sku.page.OptionsSubPage
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

class TrialMiniTextPresenter(subModel: SubModel) : OptionsSubPage(subModel) {

    override val defaultOption1Sku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!
    }

    override val defaultOption2Sku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, true)!!
    }

    override fun configurePayButton(subData: ContinuePanelModel) {
        subData.caption = buildMiniText(option1Sku)
        subData.footer = buildMiniText(option2Sku)
        subData.dimAlpha = 0.3f
    }

    private fun buildMiniText(sku: Sku): String {
        val nameResId = when (sku.period) {
            SubPeriod.WEEKLY -> R.string.sub_bottom_mini_text_week1
            SubPeriod.MONTH_1 -> R.string.sub_bottom_mini_text_month1
            SubPeriod.YEARLY -> R.string.sub_bottom_mini_text_year1
            else -> R.string.sub_bottom_mini_text_month1
        }

        // The price is chosen by equality with option1Sku. Any other SKU, including option2Sku,
        // gets option2PeriodPrice.
        val price = if (sku == option1Sku) {
            option1PeriodPrice
        } else {
            option2PeriodPrice
        }
        // Trial SKUs get the trial prefix string prepended.
        if (sku.isTrial) {
            return getStringRes(R.string.sub_bottom_mini_text_trial) + getStringArgs(nameResId, price)
        } else {
            return getStringArgs(nameResId, price)
        }
    }

}
