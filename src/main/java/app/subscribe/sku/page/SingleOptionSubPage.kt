/*
 * Builds a single-sku subscription page with a tick option: onClose chooses the tick and no-tick
 * skus, then buildViewData shows a banner and a tick panel whose click applies tickSku when ticked
 * and noTickSku otherwise. The online pair is used only when both positions are found and position
 * 0 is a paid sku while position 1 is a free trial; every other case falls back to the subclass
 * defaults. Both fields are lateinit, so onClose must run before the panel or createSku reads
 * them.
 */
package app.subscribe.sku.page

import androidx.lifecycle.Observer
import app.analysis.util.AppUtils
import app.page.model.BannerModel
import app.page.model.TickPanelModel
import app.page.view.LinearSubscribePage
import app.pay.PayManager
import app.pay.model.SubPeriod
import app.subscribe.SubModel
import app.subscribe.SubPageItem
import app.subscribe.page.SubResources
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.test.seekme.R

/**
 * 单个sku
 */
abstract class SingleOptionSubPage(subModel: SubModel) : LinearSubscribePage(subModel) {

    lateinit var tickSku: Sku
    lateinit var noTickSku: Sku

    override fun buildViewData(viewData: MutableList<SubPageItem>) {
        val banner = BannerModel().apply {
            resIds = SubResources.getVideosFor(subModel)
            dimAlpha = subModel.config?.closeBtnAlpha ?: 0.4f
            currentIndex = subModel.config?.closeDelay ?: 0
            closeLiveData.observe(lifecycleOwner, Observer { finishPage() })
        }
        val option = TickPanelModel().apply {
            clickSubLiveData.observe(lifecycleOwner, Observer {
                // A false or a null emission both select noTickSku.
                if (it == true) {
                    subModel.applySku(tickSku)
                } else {
                    subModel.applySku(noTickSku)
                }
            })
            titleText = getStringRes(R.string.sub_seek_title)
            subtitle = getStringRes(R.string.sub_continue)

            hint = getStringRes(R.string.sub_pay_button_gene_after);
            // The price label describes the no-tick sku; weekly and yearly have their own strings,
            // and any other period uses the monthly one.
            val priceId = when(noTickSku.period) {
                SubPeriod.WEEKLY -> R.string.sub_pay_button_week_before
                SubPeriod.YEARLY -> R.string.sub_pay_button_year_before
                else -> R.string.sub_pay_button_month_before
            }
            label = getStringArgs(priceId, noTickSku.price);
            description = getStringRes(R.string.sub_tick_enable);
            actionText = getStringRes(R.string.sub_button2_before);
            // Runs last so a subclass can replace any text set above.
            configureTickButton(this)
        }
        viewData.add(banner)
        viewData.add(option)
    }

    override fun createSku(): Sku {
        return tickSku
    }

    override fun onClose() {
        // sku查询如果没处理好，使用默认sku
        if(null == PayManager.instance.skuManager.onlineSkuIds){
            tickSku = defaultTickSku
            noTickSku = defaultNoTickSku
            AppUtils.logRecord(this, "SubPage","ab下发字段为空，采用默认sku")
        }else{
            val sku0 = PayManager.instance.skuManager.findOnlineSkuAt(0)
            val sku1 = PayManager.instance.skuManager.findOnlineSkuAt(1)
            // 判断下，下发的sku 0必须非free sku，sku 1必须是free sku
            if(sku0 == null || sku1 == null){
                AppUtils.logRecord(this, "SubPage","sku查询还没成功，采用默认sku")
                tickSku = defaultTickSku
                noTickSku = defaultNoTickSku
            }else if(!sku0.isFreeTrial && sku1.isFreeTrial){
                noTickSku = sku0
                tickSku = sku1
                AppUtils.logRecord(this, "SubPage","线上sku符合条件,采用下发配置")
            }else{
                AppUtils.logRecord(this, "SubPage","下发sku不符合规则，采用默认sku")
                tickSku = defaultTickSku
                noTickSku = defaultNoTickSku
            }
        }

        super.onClose()
        reportSku(tickSku, noTickSku)
    }

    abstract fun configureTickButton(panel: TickPanelModel)

    abstract val defaultTickSku: Sku
    abstract val defaultNoTickSku: Sku
}
