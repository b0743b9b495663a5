/*
 * Fills the two-option pay panel for a free-trial layout, defaulting to the yearly non-trial SKU
 * as option one and the monthly trial SKU as option two. configurePayButton turns the SKUs held in
 * option1Sku and option2Sku into caption and footer text, pricing each in a unit smaller than its
 * period.
 */
package app.subscribe.page2

import app.pay.PayManager
import app.pay.model.PeriodUnit
import app.pay.model.SubPeriod
import app.page.model.ContinuePanelModel
import app.subscribe.SubModel
import app.subscribe.sku.page.OptionsSubPage
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

// 免费试用
class FreeTryPresenter(subModel: SubModel) : OptionsSubPage(subModel) {

    override val defaultOption1Sku: Sku get() {
        // The !! throws a NullPointerException when no yearly non-trial SKU is found, so that SKU
        // must be loaded before this getter is read.
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!
    }

    override val defaultOption2Sku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, true)!!
    }

    override fun buildOption2Description(): String {
        return getStringRes(R.string.sub_illegal_free_try)
    }


    override fun configurePayButton(subData: ContinuePanelModel) {
        subData.caption = buildFreeTryText(option1Sku)
        subData.footer = buildFreeTryText(option2Sku)
        subData.dimAlpha = 0.2f
    }

    private fun buildFreeTryText(sku: Sku): String {
        val nameResId: Int
        // Each period picks a name string and a smaller price unit. A YEARLY SKU yields
        // sub_bottom_mini_text_year2 filled with its price per PeriodUnit.MONTH. Any period not
        // listed falls back to the monthly text priced per week.
        val periodUnit = when (sku.period) {
            SubPeriod.WEEKLY -> {
                nameResId = R.string.sub_bottom_mini_text_week2
                PeriodUnit.DAY
            }

            SubPeriod.MONTH_1 -> {
                nameResId = R.string.sub_bottom_mini_text_month2
                PeriodUnit.WEEK
            }

            SubPeriod.YEARLY -> {
                nameResId = R.string.sub_bottom_mini_text_year2
                PeriodUnit.MONTH
            }

            else -> {
                nameResId = R.string.sub_bottom_mini_text_month2
                PeriodUnit.WEEK
            }
        }

        val price = sku.priceFor(periodUnit)

        // A trial SKU gets the trial prefix string in front of the same priced text.
        if (sku.isTrial) {
            return getStringRes(R.string.sub_bottom_mini_text_trial) + getStringArgs(nameResId, price)
        } else {
            return getStringArgs(nameResId, price)
        }
    }

}
