/*
 * Builds a two-option subscription page: onClose picks the two skus from the subclass defaults
 * through SkuFallbackPicker and reports them, and buildViewData then shows a banner plus a
 * continue panel whose prices and period texts come from those skus. The panel's continue event
 * applies option1Sku for "option_one" and option2Sku for anything else, while createSku offers
 * option2Sku. Both sku fields are lateinit, so onClose has to assign them before buildViewData,
 * createSku or the price properties read them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.subscribe.sku.page

import androidx.lifecycle.Observer
import app.page.model.BannerModel
import app.page.model.ContinuePanelModel
import app.page.view.LinearSubscribePage
import app.pay.model.SubPeriod
import app.pay.sku.SkuFallbackPicker
import app.subscribe.SubModel
import app.subscribe.SubPageItem
import app.subscribe.page.SubResources
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

abstract class OptionsSubPage(subModel: SubModel) : LinearSubscribePage(subModel) {

    lateinit var option1Sku: Sku
    lateinit var option2Sku: Sku

    override fun buildViewData(viewData: MutableList<SubPageItem>) {
        val banner = BannerModel().apply {
            resIds = SubResources.getVideosFor(subModel)
            // With no config, or a null field, alpha falls back to 0.4f and the index to 0.
            dimAlpha = subModel.config?.closeBtnAlpha ?: 0.4f
            currentIndex = subModel.config?.closeDelay ?: 0
            closeLiveData.observe(lifecycleOwner, Observer { finishPage() })
        }
        val option = ContinuePanelModel().apply {
            continueLiveData.observe(lifecycleOwner, Observer {
                // Any other emitted value, null included, selects the second option.
                if (it == "option_one") {
                    this@OptionsSubPage.subModel.applySku(option1Sku)
                } else {
                    this@OptionsSubPage.subModel.applySku(option2Sku)
                }
            })
            titleText = getStringRes(R.string.sub_seek_title)
            // Only weekly and yearly get their own text; every other period, monthly or not, uses
            // the per-month string.
            val period = when (option1Sku.period) {
                SubPeriod.WEEKLY -> {
                    R.string.sub_option_per_week
                }
                SubPeriod.YEARLY -> {
                    R.string.sub_option_per_year
                }
                else -> R.string.sub_option_per_month
            }
            subtitle = getStringArgs(period, option1PeriodPrice)
            hint = freeTip
            label = buildOption2Description()
            description = getStringRes(R.string.sub_continue)
            actionText = getStringRes(R.string.sub_continue_desc)
            // Called after every text is set, so subclasses can override any of them.
            configurePayButton(this)
        }
        viewData.add(banner)
        viewData.add(option)
    }

    override fun createSku(): Sku {
        return option2Sku
    }

    open fun buildOption2Description(): String {
        val period = when (option2Sku.period) {
            SubPeriod.WEEKLY -> {
                R.string.sub_option_weekly_desc
            }
            SubPeriod.YEARLY -> {
                R.string.sub_option_yearly_desc
            }
            else -> R.string.sub_option_monthly_desc
        }
        return getStringArgs(period, option2PeriodPrice)
    }

    override fun onClose() {
        // The first element of the pair becomes option one and the second becomes option two;
        // reporting runs only after super.onClose returns.
        val pair = SkuFallbackPicker.chooseSkuPair(defaultOption1Sku, defaultOption2Sku)
        option1Sku = pair.first
        option2Sku = pair.second
        super.onClose()
        reportSku(option1Sku, option2Sku)
    }

    abstract fun configurePayButton(panel: ContinuePanelModel)

    abstract val defaultOption1Sku: Sku
    abstract val defaultOption2Sku: Sku

    val option1PeriodPrice by lazy { option1Sku.price }
    val option2PeriodPrice by lazy { option2Sku.price }

    open val freeTip get() = getStringRes(R.string.sub_option_free_tip)
}
