/*
 * Fills a single-option tick panel like the one in TickOptionPresenter, but prices everything in
 * each SKU's own full period. Besides caption and footer, it sets a hint that describes the charge
 * for the ticked SKU.
 */
package app.subscribe.page2

import app.pay.PayManager
import app.pay.model.SubPeriod
import app.page.model.TickPanelModel
import app.subscribe.SubModel
import app.subscribe.sku.page.SingleOptionSubPage
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

class TickPayPresenter(subModel: SubModel) : SingleOptionSubPage(subModel) {

    override val defaultNoTickSku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!
    }

    override val defaultTickSku: Sku get() {
        return PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, true)!!
    }

    override fun configureTickButton(subData: TickPanelModel) {
        subData.description = getStringRes(R.string.sub_tick_enable)
        // 直接从 SKU 中获取周期和价格信息
        val nameResId = when (tickSku.period) {
            SubPeriod.WEEKLY -> R.string.sub_pay_button_week_after
            SubPeriod.MONTH_1 -> R.string.sub_pay_button_month_after
            SubPeriod.YEARLY -> R.string.sub_pay_button_year_after
            else -> R.string.sub_pay_button_month_after
        }
        // periodPrice is the price for the whole period, not a per-unit price.
        val price = tickSku.periodPrice
        subData.hint = getStringArgs(nameResId, price)
        subData.caption = buildTickText(tickSku)
        subData.footer = buildTickText(noTickSku)
        subData.dimAlpha = 0.3f
    }

    private fun buildTickText(sku: Sku): String {
        // A YEARLY SKU maps to sub_bottom_mini_text_year1 filled with its whole-period price.
        // Unlisted periods use the monthly text.
        val nameResId = when (sku.period) {
            SubPeriod.WEEKLY -> R.string.sub_bottom_mini_text_week1
            SubPeriod.MONTH_1 -> R.string.sub_bottom_mini_text_month1
            SubPeriod.YEARLY -> R.string.sub_bottom_mini_text_year1
            else -> R.string.sub_bottom_mini_text_month1
        }
        if (sku.isTrial) {
            return getStringRes(R.string.sub_bottom_mini_text_trial) + getStringArgs(nameResId, sku.periodPrice)
        } else {
            return getStringArgs(nameResId, sku.periodPrice)
        }
    }

}
