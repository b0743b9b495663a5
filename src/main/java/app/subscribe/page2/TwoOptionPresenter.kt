/*
 * Builds a banner plus two-option panel page. option1Sku and option2Sku are assigned in onClose,
 * and both are read by buildViewData, createSku and the click handlers. The panel's continue event
 * and its option-click event both end in subModel.applySku, while banner close ends the page. The
 * lazy price fields cache the first value they read.
 */
package app.subscribe.page2

import androidx.lifecycle.Observer
import app.page.model.BannerModel
import app.page.model.OptionPanelModel
import app.page.view.LinearSubscribePage
import app.pay.PayManager
import app.pay.model.SubPeriod
import app.pay.sku.SkuFallbackPicker
import app.subscribe.SubModel
import app.subscribe.SubPageItem
import app.subscribe.page.SubResources
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

open class TwoOptionPresenter(subModel: SubModel) : LinearSubscribePage(subModel) {

    /**
     * As lateinit fields, they throw UninitializedPropertyAccessException if read before onClose
     * has assigned them.
     */
    internal lateinit var option1Sku: Sku
    internal lateinit var option2Sku: Sku

    /**
     * Evaluated once, on first access. A later reassignment in onClose does not change the cached
     * price.
     */
    private val option1PeriodPrice by lazy { option1Sku.periodPrice }
    private val option2PeriodPrice by lazy { option2Sku.periodPrice }

    override fun createSku(): Sku {
        return option2Sku
    }

    override fun onClose() {
        // Both lookups use !!, so this throws if either SKU is missing.
        val pair = SkuFallbackPicker.chooseSkuPair(
            PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!,
            PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, true)!!
        )
        option1Sku = pair.first
        option2Sku = pair.second
        super.onClose()
        // The report runs after super.onClose and uses the newly chosen pair.
        reportSku(option1Sku, option2Sku)
    }

    override fun buildViewData(viewData: MutableList<SubPageItem>) {
        val bannerModel = BannerModel()
        bannerModel.resIds = SubResources.getVideosFor(subModel)
        // With no config, the alpha defaults to 0.4 and the index to 0.
        bannerModel.dimAlpha = subModel.config?.closeBtnAlpha ?: 0.4f
        bannerModel.currentIndex = subModel.config?.closeDelay ?: 0
        bannerModel.closeLiveData.observe(lifecycleOwner, Observer { finishPage() })

        val optionPanelModel = OptionPanelModel()
        optionPanelModel.continueLiveData.observe(lifecycleOwner, Observer { data ->
            val isOption1 = data == "option_one"
            purchaseOption(isOption1)
        })
        optionPanelModel.titleText = getStringRes(R.string.sub_seek_title)
        // WEEKLY and YEARLY get their own per-period string. MONTH_1 and every other period use
        // the monthly one.
        val subtitleText = when (option1Sku.period) {
            SubPeriod.WEEKLY -> getStringArgs(
                R.string.sub_option_per_week,
                option1PeriodPrice
            )

            SubPeriod.YEARLY -> getStringArgs(
                R.string.sub_option_per_year,
                option1PeriodPrice
            )

            else -> getStringArgs(
                R.string.sub_option_per_month,
                option1PeriodPrice
            )
        }
        optionPanelModel.subtitle = subtitleText
        optionPanelModel.hint = getStringRes(R.string.sub_option_free_tip)
        optionPanelModel.label = getStringRes(R.string.sub_option_2_bottom_subtitle)
        optionPanelModel.description = getStringRes(R.string.sub_continue)
        optionPanelModel.dimAlpha = 0.2f
        optionPanelModel.actionText = getStringRes(R.string.sub_continue_style_natural)
        // This observer is bound to the SubModel's owner rather than to lifecycleOwner, so it
        // follows that owner's lifecycle.
        optionPanelModel.optionClickLiveData.observe(
            subModel.subOwner.owner,
            OptionClickObserver(this@TwoOptionPresenter)
        )

        // The banner is added first, and VideoBannerPresenter depends on that order.
        viewData.add(bannerModel)
        viewData.add(optionPanelModel)
    }

    private fun purchaseOption(isOption1: Boolean) {
        if (isOption1) subModel.applySku(option1Sku) else subModel.applySku(option2Sku)
    }
}
