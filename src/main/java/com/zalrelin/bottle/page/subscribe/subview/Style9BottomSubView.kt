/*
 * Builds a bottom subscription panel. createView picks a layout by screen shape, fills its texts
 * from the OptionPanelModel, wires click listeners and a two-entry SelectionGroup, and schedules a
 * delayed pulse runnable. It then subscribes to EventBus and to the owner's lifecycle. A choice
 * goes through selectOption into the model's live data and then into the restyling in shouldSelect
 * and shouldDeselect. Banner events change the header title, and destruction of the host removes
 * the subscription and any pending work.
 */
package com.zalrelin.bottle.page.subscribe.subview

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analysis.util.AppUtils
import app.subscribe.SubModel
import app.subscribe.SubViewBuilder
import app.page.model.BannerModel
import app.page.model.OptionPanelModel
import app.subscribe.page.SubResources
import app.quiz.SelectionGroup
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe
import unnamed.TrackTapListenerSecond
import unnamed.Style9BottomClickListener
import app.subscribe.banner.Style9PulseRunnable

class Style9BottomSubView(subModel: SubModel) : SubViewBuilder<OptionPanelModel>(subModel),
    SelectionGroup.SelectionListener<View>, LifecycleObserver {

    /**
     * Public and never assigned here; onHostDestroy cancels whatever animation is stored in it.
     */
    var animator: Animator? = null
    private val handler = Handler(Looper.getMainLooper())
    lateinit var rootView: View
    lateinit var subData: OptionPanelModel
    private lateinit var bannerTitle: TextView
    private lateinit var title: TextView
    private lateinit var optionOne: TextView
    private lateinit var optionTwo: TextView
    private lateinit var optionTwoDesc: TextView
    private lateinit var continueText: TextView
    private lateinit var continueDesc: TextView
    private lateinit var tips: TextView
    private lateinit var privacy: TextView
    private lateinit var service: TextView
    private lateinit var groupOptionOne: View
    private lateinit var groupOptionTwo: View
    lateinit var groupContinue: View
    private lateinit var viewClickArea: View
    private lateinit var viewOption1: View
    private lateinit var viewOption2: View
    lateinit var optionSelector: SelectionGroup<View>

    private fun <T : View> findView(@IdRes id: Int): T {
        return rootView.findViewById(id)
    }

    /**
     * Sticky, so the latest banner event is delivered as soon as createView registers;
     * registration comes after bannerTitle is bound.
     */
    @Subscribe(sticky = true)
    fun onBannerPageEvent(event: BannerModel.BannerEvent) {
        @StringRes val resTitle = SubResources.getTitleRes(event.curVideoRes)
        // The title is padded with a dash and four spaces on each side, so "Sleep" becomes "-
        // Sleep    -".
        val title =
            "-" + "    " + AppUtils.getApp(this).getString(resTitle) + "    " + "-"
        bannerTitle.text = title
    }

    override fun createView(context: Context, parent: ViewGroup, viewData: OptionPanelModel): View {
        // Tall screens get the stretched layout variant
        val dm = context.resources.displayMetrics
        val ratio = dm.heightPixels.toFloat() / dm.widthPixels.toFloat()
        // Height over width above 1.92 picks the long layout: 1080x2340 gives about 2.17 (long),
        // and 1080x1920 gives about 1.78 (regular).
        @LayoutRes val layoutRes = if (ratio > 1.92f) {
            R.layout.view_holder_sub_style_9_bottom_long
        } else {
            R.layout.view_holder_sub_style_9_bottom
        }
        // View.inflate with a non-null root attaches the layout and returns that root, so rootView
        // is the parent itself.
        rootView = View.inflate(context, layoutRes, parent)
        subData = viewData
        bannerTitle = findView(R.id.tv_banner_title)
        title = findView(R.id.tv_title)
        optionOne = findView(R.id.tv_option_one)
        optionTwo = findView(R.id.tv_option_two)
        optionTwoDesc = findView(R.id.tv_option_two_desc)
        continueText = findView(R.id.tv_continue)
        continueDesc = findView(R.id.tv_continue_desc)
        tips = findView(R.id.tv_tips)
        privacy = findView(R.id.tv_privacy)
        service = findView(R.id.tv_service)
        groupOptionOne = findView(R.id.group_option_one)
        groupOptionTwo = findView(R.id.group_option_two)
        groupContinue = findView(R.id.group_continue)
        viewClickArea = findView(R.id.view_click_area)
        viewOption1 = findView(R.id.view_option_1)
        viewOption2 = findView(R.id.view_option_2)

        title.text = subData.titleText
        optionOne.text = subData.subtitle
        optionTwo.text = subData.hint
        optionTwoDesc.text = subData.label
        continueText.text = subData.description
        continueDesc.text = subData.actionText
        tips.text = Html.fromHtml(
            subModel.context.getString(
                R.string.sub_induce_mini_text,
                "<font color=#ffffff>93.2%</font>"
            )
        )
        privacy.alpha = subData.dimAlpha
        service.alpha = subData.dimAlpha

        // Indexes 0 and 1 go to the two option rows and 2 to the separate click area.
        groupOptionOne.setOnClickListener(Style9BottomClickListener(0, this))
        groupOptionTwo.setOnClickListener(Style9BottomClickListener(1, this))
        viewClickArea.setOnClickListener(Style9BottomClickListener(2, this))

        privacy.setOnClickListener(TrackTapListenerSecond.ZERO)
        service.setOnClickListener(TrackTapListenerSecond.ONE)

        // A selected flag of true starts on option one; false starts on option two.
        val init = if (subData.selected) OPTION_ONE else OPTION_TWO
        optionSelector = SelectionGroup()
        // Views are registered as row, indicator, then label; the select and deselect callbacks
        // index the list in this order.
        optionSelector.addTag(OPTION_ONE, groupOptionOne, viewOption1, optionOne)
        optionSelector.addTag(OPTION_TWO, groupOptionTwo, viewOption2, optionTwo)
        optionSelector.listener = this
        optionSelector.refresh()
        optionSelector.select(init)

        // Stays queued on this handler until it runs or until onHostDestroy clears it.
        handler.postDelayed(Style9PulseRunnable(this), 300)

        AppUtils.registerEventBus(this)
        subModel.subOwner.addObserver(this)
        return rootView
    }

    /**
     * Triggered through the observer added in createView; removeCallbacksAndMessages(null) drops
     * every pending post, including a pulse that has not run yet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        AppUtils.unregisterEventBus(this)
        animator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val OPTION_ONE = "option_one"
        private const val OPTION_TWO = "option_two"

        // Stores the chosen option and moves the selection highlight to it
        @JvmStatic
        fun selectOption(view: Style9BottomSubView, option: String) {
            val liveData = view.subData.optionClickLiveData
            // Writes only on a change, so observers are not notified again for the current option,
            // while the visual selection below is still reapplied.
            if (liveData.value != option) {
                liveData.value = option
            }
            view.optionSelector.select(option)
        }
    }

    /**
     * Gives the label white at alpha 0x40, about 25% opacity, and returns true unconditionally.
     */
    override fun shouldDeselect(tag: String?, viewList: MutableList<View>?): Boolean {
        viewList?.get(0)?.setBackgroundResource(R.drawable.bg_sub_option_unselect)
        viewList?.get(1)?.setBackgroundResource(R.drawable.sub_option_unselect)
        (viewList?.get(2) as TextView?)?.setTextColor(0x40 shl 24 or 0xFFFFFF)
        return true
    }

    /**
     * The label becomes opaque white (-0x1 is 0xFFFFFFFF). Option one hides continueDesc and dims
     * optionTwoDesc to alpha 0x26. Any other tag gets alpha 0x99, but only option two shows
     * continueDesc.
     */
    override fun shouldSelect(tag: String?, viewList: MutableList<View>?): Boolean {
        viewList?.get(0)?.setBackgroundResource(R.drawable.bg_sub_option_select)
        viewList?.get(1)?.setBackgroundResource(R.drawable.sub_option_select)
        (viewList?.get(2) as TextView?)?.setTextColor(-0x1)
        when (tag) {
            OPTION_ONE -> {
                AppUtils.setGone(continueDesc)
            }
            OPTION_TWO -> {
                AppUtils.setVisible(continueDesc)
            }
        }
        if (tag == OPTION_ONE) {
            optionTwoDesc.setTextColor(0x26FFFFFF)
        } else {
            // 0x99FFFFFF is above the Int range, so the literal is a Long and needs toInt();
            // 0x26FFFFFF fits in an Int.
            optionTwoDesc.setTextColor(0x99FFFFFF.toInt())
        }
        return true
    }
}
