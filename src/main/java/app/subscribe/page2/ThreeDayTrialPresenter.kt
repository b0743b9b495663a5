/*
 * Fills the two-option pay panel for a three-day-trial layout, with the yearly non-trial SKU and
 * the monthly trial SKU as defaults. Caption and footer name each SKU's period inside a format
 * string that is chosen by whether the SKU is a trial.
 */
package app.subscribe.page2

import app.pay.PayManager
import app.pay.model.SubPeriod
import app.page.model.ContinuePanelModel
import app.subscribe.SubModel
import app.subscribe.sku.page.OptionsSubPage
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R
import java.util.Locale

class ThreeDayTrialPresenter(subModel: SubModel) : OptionsSubPage(subModel) {


    override val defaultOption1Sku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!
    }

    override val defaultOption2Sku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, true)!!
    }

    /**
     * The getter reads the resource on every access, so the text follows the current resources.
     */
    override val freeTip: String
        get() = getStringRes(R.string.three_day_free_for_user)

    override fun configurePayButton(subData: ContinuePanelModel) {
        subData.caption = buildPeriodTitle(option1Sku)
        subData.footer = buildPeriodTitle(option2Sku)
        subData.dimAlpha = 0.3f
    }

    private fun buildPeriodTitle(sku: Sku): String {
        val formatResId = if (sku.isTrial) {
            R.string.sub_option_2_bottom_title // Formato para oferta de prueba
        } else {
            R.string.sub_option_1_bottom_title // Formato para compra regular
        }
        // Periods not listed fall back to the monthly name.
        val periodString = when (sku.period) {
            SubPeriod.WEEKLY -> R.string.weekly
            SubPeriod.MONTH_1 -> R.string.monthly
            SubPeriod.YEARLY -> R.string.yearly
            else -> R.string.monthly
        }
        // Formateamos con el período dos veces.
        return String.format(Locale.US, getStringRes(formatResId), getStringRes(periodString), getStringRes(periodString))
    }

}
