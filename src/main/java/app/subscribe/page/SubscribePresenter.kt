/*
 * Drives one subscribe page hosted by an Activity or a DialogFragment. init reads the SubConfig,
 * builds a SubModel that calls back into this presenter, picks a page presenter by pageStyle, sets
 * the content and registers for events. onPurchaseResult forwards the status, records stats and,
 * on failure, may open a follow-up page. A back press or a SubSuccessEvent ends in closePage,
 * which finishes or dismisses the host and posts SubPageQuitEvent. model, config and payChannel
 * stay null until init succeeds.
 */
package app.subscribe.page

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analysis.util.AppUtils
import app.pay.PayManager
import app.pay.model.PayListener
import app.pay.model.SubStatus
import app.pay.model.SubSuccessEvent
import app.pay.manager.AppsFlyerEvent
import app.config.PayStatRecord
import app.quiz.StatTracker
import app.report.sub.SubModelReporter
import app.subscribe.SubModel
import app.subscribe.SubOwner
import app.subscribe.SubPageInfo
import app.subscribe.SubPageLauncher
import app.subscribe.SubPagePresenter
import app.subscribe.SubPageQuitEvent
import app.subscribe.page2.FreeTryPresenter
import app.subscribe.page2.MonthlyYearlyPresenter
import app.subscribe.page2.SubscribeDetainPage
import app.subscribe.page2.SubscribeOptionsPage
import app.subscribe.page2.ThreeDayTrialPresenter
import app.subscribe.page2.TickOptionPresenter
import app.subscribe.page2.TickPayPresenter
import app.subscribe.page2.TrialMiniTextPresenter
import app.subscribe.page2.TwoOptionPresenter
import app.subscribe.page2.VideoBannerPresenter
import app.subscribe.page2.YearlyMonthPresenter
import app.util.AppFlags
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import com.zalrelin.bottle.page.subscribe.SubscribeDialogFragment
import com.main.page.MainActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * 支付视图业务处理。
 */
internal class SubscribePresenter<T : LifecycleOwner> : PayListener.PurchaseCallback {

    /**
     * overrideLocale is kept in the companion, so one value set through setLocale applies to every
     * presenter instance until it is replaced.
     */
    companion object {

        // --- 本地化参数 ---

        private var overrideLocale: Locale? = null

        /**
         * 区域追加设置。
         */
        fun setLocale(locale: Locale?) {
            overrideLocale = locale
        }

        // ---/

        fun forDialog(): SubscribePresenter<DialogFragment> {
            // Both factories return the same empty presenter and differ only in type argument. The
            // real host kind is decided later in init.
            return SubscribePresenter<DialogFragment>()
        }

        fun forActivity(): SubscribePresenter<AppCompatActivity> {
            return SubscribePresenter<AppCompatActivity>()
        }
    }

    /**
     * Set in init by checking whether the owner is an Activity. It chooses between the intent and
     * the fragment arguments for the config, and whether setContentView runs.
     */
    private var hostIsActivity: Boolean = true

    /**
     * Filled by the page presenter in bindState during init, then read to set the Activity
     * content.
     */
    var pageView: SubPageInfo? = null

    private var config: SubConfig? = null

    private var payChannel: SubPagePresenter? = null

    private var model: SubModel? = null

    /**
     * Stays null until onPayFinish runs. It is sent inside SubPageQuitEvent so listeners can tell
     * a purchase close from a plain close.
     */
    private var payEvent: SubSuccessEvent? = null

    // --- 实例功能 ---

    fun applyLocale(res: Resources) {
        // 未开启时, 则忽略
        if (!AppFlags.enabled) return

        // 区域不存在, 则忽略
        val locale = overrideLocale ?: return

        // The configuration is changed in place and written back with updateConfiguration. Nothing
        // is written when the current locale already equals the override.
        val configuration = res.configuration
        val originLocale = configuration.locale
        // 已经设置, 则不再重复设置
        if (originLocale == null || originLocale != locale) {
            configuration.locale = locale
            // 低版本可以不做此配置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the locale list is set as well, holding only the override.
                configuration.setLocales(LocaleList(locale))
            }
            res.updateConfiguration(configuration, res.displayMetrics)
        }
    }

    fun register() {
        // 支付页面销毁时, 移除事件的注册
        AppUtils.unregisterEventBus(this)
    }

    /**
     * 关闭支付页面。
     */
    fun closePage() {
        // A SubscribeActivity owner is finished, and MainActivity is started first for a startup
        // entrance. Any other owner is cast to SubscribeDialogFragment, and nothing is closed when
        // its activity is null or already finishing. The quit event is posted on every path, even
        // when init stopped early with no config.
        val startup = model?.entrance?.isStartup
        val owner = model?.subOwner?.owner
        if (owner is SubscribeActivity) {
            val activity = owner
            if (startup == true) {
                MainActivity.start(activity)
            }
            activity.finish()
        } else {
            // 当前页面运行时, 结束整个页面
            if (model?.subOwner?.activity?.isFinishing == false) {
                // When the config is animated and the dialog sits in a SubscribeActivity, the
                // whole activity is finished rather than only the dialog.
                val fragment = model?.subOwner?.owner as SubscribeDialogFragment?
                if (config?.animated == true && fragment?.hostActivity is SubscribeActivity) {
                    model?.subOwner?.activity?.finish()
                } else {
                    (model?.subOwner?.owner as SubscribeDialogFragment?)?.dismissAllowingStateLoss()
                }
            }
        }
        // 发送订阅页面关闭的事件
        AppUtils.postEvent(SubPageQuitEvent(config, payEvent))
    }

    /**
     * 尝试打开一个订阅页面实例。
     */
    fun tryLaunchPurchase(): Boolean {
        // 当前支付页面已经没有了
        val channel = payChannel ?: return false

        // 退出支付页面的时候, 执行自动展示订阅的逻辑
        if (channel.canAutoClose()) {
            // This is reached only when the page presenter allows auto close. It needs both a sku
            // and a resolved config, or the method returns false and the caller goes on.
            val sku = channel.createSku()
            if (sku != null) {
                // 尝试为退出设置新的订阅页面
                val origin = PayManager.instance.receiptHandler.resolveSubConfig(model?.config)
                // The sku reaches the next page under key_extra_sku in the resolved config's
                // extras.
                origin?.extras?.putParcelable("key_extra_sku", sku)
                if (origin != null) {
                    // The current page is marked dismissed before the next one starts. Returning
                    // true makes onBackPressed skip its own close.
                    channel.dismissed = true
                    SubPageLauncher.startPage(model?.subOwner?.activity!!, origin)
                    return true
                }
            }
        }

        // 未命中自动关闭支付
        return false
    }

    /**
     * Runs on the main thread at priority 999. It keeps the event so closePage can pass it on in
     * SubPageQuitEvent.
     */
    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    fun onPayFinish(event: SubSuccessEvent) {
        payEvent = event

        // 支付完成后关闭页面
        closePage()
    }

    /**
     * Must run once with the host before other calls. A missing key_sub_config closes the page at
     * once and leaves model and payChannel null, so later calls do only closePage's work.
     */
    fun init(owner: T) {
        // 初始化上下文参数与状态
        hostIsActivity = owner is Activity
        config = if (hostIsActivity) {
            (owner as Activity).intent.getParcelableExtra("key_sub_config")
        } else {
            (owner as Fragment).arguments?.getParcelable("key_sub_config")
        }

        if (config == null) {

            AppUtils.logDebugWithFlag(
                this,
                "SubPage",
                "订阅配置为空，结束当前页面"
            )

            // 缺少订阅配置, 无需继续
            closePage()
            return
        }

        // The new SubPageInfo is stored both in this local and in the pageView field.
        val pageView = SubPageInfo().also {
            pageView = it
        }

        // The model from newHolder is overwritten with this owner, config, entrance and
        // callback.
        val model = SubModel.newHolder().instance

        // 设置新的载体属性
        model.subOwner = SubOwner(owner)
        model.config = config
        model.entrance = config?.entrance
        model.payInfo = this@SubscribePresenter

        this@SubscribePresenter.model = model

        // Example: pageStyle 3 gives ThreeDayTrialPresenter, and 100 to 103 all give
        // SubscribeDetainPage. A null style, or any unlisted value such as 11, falls to
        // TickPayPresenter.
        payChannel = when (model.config?.pageStyle) {
            1 -> {
                TrialMiniTextPresenter(model)
            }

            2 -> {
                FreeTryPresenter(model)
            }

            3 -> {
                ThreeDayTrialPresenter(model)
            }

            4 -> {
                TickOptionPresenter(model)
            }

            5 -> {
                TickPayPresenter(model)
            }
            8 -> {
                TwoOptionPresenter(model)
            }
            9 -> {
                SubscribeOptionsPage(model)
            }
            10 -> {
                VideoBannerPresenter(model)
            }
            6 -> {
                MonthlyYearlyPresenter(model)
            }
            7 -> {
                YearlyMonthPresenter(model)
            }
            100, 101, 102, 103 -> {
                SubscribeDetainPage(model)
            }

            else -> TickPayPresenter(model)
        }

        // 绑定视图组件状态(先绑定状态再设置初始化参数)
        payChannel?.bindState(pageView)

        // 设置支付界面
        if (hostIsActivity && pageView.let { it.count != 0 || it.view != null }) {
            // Content is set only for an Activity host that has a layout count or a view. When
            // hasCount() is true, the count is used as the layout, otherwise the view.
            if (pageView.hasCount()) {
                (owner as Activity).setContentView(pageView.count)
            } else {
                (owner as Activity).setContentView(pageView.view)
            }
        }

        payChannel?.onClose()

        // 在实例化中注册本页面的事件(页面与presenter是一对一的关系, 所以不存在一对多的问题)
        AppUtils.registerEventBus(this)
        AppUtils.logRecord(
            this,
            "SubPage",
            "展示订阅页面, 订阅入口:${config?.entrance},\n页面样式:${config?.pageStyle},\n页面类名:${payChannel?.javaClass}"
        )

        // 埋点上报页面展示
        val modelReporter = SubModelReporter
        // The show event carries the status, the sub type and the entrance group code, and is
        // tracked at once.
        val payData = StatTracker.createPrefixC().apply {
            withEvent("sub_pop_show")
            statObjectName = modelReporter.mapStatus(model)
            // 上级为订阅类型
            tabName = modelReporter.mapSubType(model)
            locationName = model.entrance?.groupCode

            track(true, true)
        }
    }

    /**
     * 购买结果触发的结果回调。
     */
    override fun onPurchaseResult(status: SubStatus, record: PurchaseRecord?) {
        // 通知当前支付页面, 交易返回结果
        payChannel?.onStatusChanged(status)
        // The page presenter hears the status first. Stats need a model, so nothing is recorded
        // when init has not built one.
        val model = model
        if (model != null) {
            if (status.isSuccess) {
                val reporter = SubModelReporter

                val id = record?.orderId
                // The skuId from the model state tags the stats and is also used to look up the
                // SkuDetails for currency, price and product id.
                val skuId = model.state.skuId

                // 统计订阅付款成功
                val payTracker = StatTracker.createPrefixC().apply {
                    withEvent("sub_suc")
                    entryName = skuId
                    statObjectName = reporter.mapStatus(model)
                    tabName = reporter.mapSubType(model)
                    locationName = model.entrance?.groupCode

                    // 订单号
                    assignObjectName = id

                    track(true, true)
                }

                val skuDetails = PayManager.instance.skuManager.findSkuById(skuId)
                // 统计AF订阅成功事件
                val afEvent = AppsFlyerEvent.create("af_subscribe").apply {
                    params["af_content_type"] = "sub"
                    withCurrency(skuDetails?.currency)
                    params["af_revenue"] = skuDetails?.price.toString()
                    withContentId(id)
                    track()
                }

                val payStatRecord = PayStatRecord.instance
                val callback = payStatRecord.create().apply {
                    channel = "1"
                    productId = skuDetails?.skuId
                    orderId = id
                    // Pages with style 100 to 103 report code R1. Every other page reports the
                    // entrance's codeString.
                    if (model.config?.pageStyle in listOf<Int>(100, 101, 102, 103)) {
                        codeString = "R1"
                    } else
                        codeString = model.entrance?.codeString
                }
                callback.report()
            } else {
                // 订阅同步失败
                val message = status.message
                val payTracker = StatTracker.createPrefixC().apply {
                    withEvent("sub_fail")
                    entryName = model.state.skuId
                    statObjectName = SubModelReporter.mapStatus(model)
                    tabName = SubModelReporter.mapSubType(model)
                    locationName = model.entrance?.groupCode

                    // 失败信息
                    assignObjectName = message

                    track(true, true)
                }
            }
        }

        // On failure, a host whose lifecycle is below CREATED stops here. Otherwise a follow-up
        // page may be launched.
        if (!status.isSuccess) {
            // 页面已销毁时不再处理
            val subOwner = model?.subOwner
            if (subOwner != null && !subOwner.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

            // 尝试打开新的订阅页面
            tryLaunchPurchase()
        }
    }

    /**
     * The close is reported first, then a follow-up page takes priority. system true marks the
     * hardware back key, which a config with cancelable false ignores after logging.
     */
    fun onBackPressed(system: Boolean) {
        model?.let {
            val reporter = SubModelReporter
            reporter.reportClose(it)
        }

        if (tryLaunchPurchase()) return

        // 不可以执行物理返回的样式
        if (system && config?.cancelable == false) {

            AppUtils.logDebugWithFlag(
                this,
                "SubPage",
                "该页面物理返回键无效"
            )

            return
        }

        // 结束支付页面
        closePage()
    }

}
