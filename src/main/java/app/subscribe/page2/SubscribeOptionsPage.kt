/*
 * Builds a linear subscribe page with a video banner and a click panel that offers the yearly and
 * monthly skus. buildViewData fills both models, formats the prices into their text and observes
 * their LiveData with lifecycleOwner. Plan clicks go to selectPlan, which maps a plan number to an
 * sku and applies it. Tick changes are reported as stats, and a banner close finishes the page
 * through RefreshObserver. onClose reports both skus after the base class has run.
 */
package app.subscribe.page2

import android.graphics.Color
import androidx.lifecycle.Observer
import app.page.model.BannerModel
import app.page.model.ClickSubPanelModel
import app.page.view.LinearSubscribePage
import app.pay.PayManager
import app.pay.model.SubPeriod
import app.quiz.StatTracker
import app.subscribe.SubModel
import app.subscribe.SubPageItem
import app.subscribe.page.SubResources
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

class SubscribeOptionsPage(subModel: SubModel) : LinearSubscribePage(subModel) {

    /**
     * Both skus are resolved at construction; the !! throws NullPointerException if either period
     * has no sku, before any view is built.
     */
    val yearlySku = PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!
    val monthlySku = PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.MONTH_1, false)!!

    /**
     * A single shared observer: a ticked box reports entry name "2" and an unticked one "1", on
     * the sub_chec event.
     */
    object SubCheckObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            val checked = t
            val i = if (checked) {
                "2"
            } else {
                "1"
            }
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("sub_chec")
            tracker.entryName = i
            tracker.report(true)
        }
    }

    override fun buildViewData(datum: MutableList<SubPageItem>) {
        val item = ClickSubPanelModel().also {
            it.titleText = getStringRes(R.string.sub_seek_title)
            it.subtitle = getStringArgs(
                R.string.sub_option_yearly_per_year,
                yearlySku.price
            )
            it.hint =
                getStringArgs(
                    R.string.sub_option_monthly_per_month,
                    monthlySku.price
                )
            it.actionText = getStringRes(R.string.sub_tick_enable)
            it.caption = getStringRes(R.string.sub_check_before)
            it.footer = getStringRes(R.string.sub_detail_e_style)
            it.extra = getStringRes(R.string.sub_e_style_no_tick_detail)
            it.label = getStringRes(R.string.sub_3_day_trial_cancel_any_time)
            it.description = getStringRes(R.string.sub_3_day_trial_cancel_any_time)
            it.clickSubLiveData.observe(lifecycleOwner, Observer(this::selectPlan))
            it.tickLiveData.observe(lifecycleOwner, SubCheckObserver)
        }

        val adModel = BannerModel().also {
            it.resIds = SubResources.getVideosFor(subModel)
            // Falls back to 0 when the config or its closeDelay is absent.
            it.currentIndex = subModel.config?.closeDelay ?: 0
            it.closeLiveData.observe(lifecycleOwner, RefreshObserver(this))
            it.dimAlpha = 0.4f
        }

        // The banner model is added before the panel, so it comes first in datum.
        datum.add(adModel)
        datum.add(item)
    }

    private fun selectPlan(plan: Int) {
        var period = SubPeriod.MONTH_1
        var forFreeAds = true
        // Plan 1 is yearly and plan 2 monthly, both without the free-ads flag; plan 3 is yearly
        // with it, and any other value keeps monthly with it.
        when(plan) {
            1 -> {
                period = SubPeriod.YEARLY
                forFreeAds = false
            }
            2 -> {
                forFreeAds = false
            }
            3 -> {
                period = SubPeriod.YEARLY
            }
        }
        val target = PayManager.instance.skuManager.findSkuByPeriod(period, forFreeAds)
        // When no sku matches, the click does nothing.
        target?.let {
            subModel.applySku(it)
        }
    }

    override fun onClose() {
        super.onClose()
        parentLayout.setBackgroundColor(Color.BLACK)
        reportSku(yearlySku, monthlySku)
    }

    override fun createSku(): Sku? {
        return null
    }

    override fun canAutoClose(): Boolean {
        return false
    }

}
