/*
 * Builds the bottom subscription panel with two choosable options from a ContinuePanelModel and
 * keeps its selection, texts and banner title current. createView inflates the layout, fills the
 * texts and wires the click listeners. It then registers both options with a SelectionGroup and
 * selects the one the model marks; shouldSelect and shouldDeselect are the listener callbacks that
 * restyle each option. selectOption handles later option changes by updating the model's LiveData
 * and the group together. A looping hint animation, an event-bus subscription and a lifecycle
 * observer are set up at the end of createView, and onHostDestroy stops the animation and
 * unregisters from the bus.
 */
package com.zalrelin.bottle.page.subscribe.subview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.subscribe.page.SubResources
import app.subscribe.banner.Style1AnimatorStarter
import app.page.model.BannerModel
import app.page.model.ContinuePanelModel
import app.subscribe.SubModel
import app.subscribe.SubViewBuilder
import app.quiz.SelectionGroup
import app.util.DisplayUtils
import app.analysis.util.AppUtils
import com.zalrelin.bottle.databinding.ViewHolderSubStyle1BottomBinding
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe
import unnamed.Style1BottomClickListener
import unnamed.SwitchClickListener

class Style1BottomSubView(subModel: SubModel) :
    SubViewBuilder<ContinuePanelModel>(subModel),
    SelectionGroup.SelectionListener<View>, LifecycleObserver {

    /**
     * Assigned in createView; reading it earlier, for example through selectOption, throws because
     * it is lateinit.
     */
    lateinit var mSubData: ContinuePanelModel
    private lateinit var mBinding: ViewHolderSubStyle1BottomBinding
    /**
     * Holds the tags "option_one" and "option_two", each with three views in the order group,
     * background, text, which the selection callbacks read by index.
     */
    lateinit var mOptionSelector: SelectionGroup<View>

    /**
     * Null until createView runs; kept so onHostDestroy can cancel its infinite repeat.
     */
    var animator: ObjectAnimator? = null

    companion object {

        @JvmStatic
        fun selectOption(view: Style1BottomSubView, option: String) {
            // The LiveData is written only when the option differs, so observers get no repeated
            // value, but the group is reselected every time so the views still match.
            val liveData = view.mSubData.optionClickLiveData
            if (liveData.value != option) {
                liveData.value = option
            }
            view.mOptionSelector.select(option)
        }
    }

    /**
     * Sticky, so the latest BannerEvent can arrive as soon as the view registers in createView,
     * not only on later posts.
     */
    @Subscribe(sticky = true)
    fun onBannerPageEvent(event: BannerModel.BannerEvent) {
        val titleRes = SubResources.getTitleRes(event.curVideoRes)
        mBinding.bannerTitleText.setText(titleRes)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        animator?.cancel()
        AppUtils.unregisterEventBus(this)
    }

    override fun createView(context: Context, parent: ViewGroup, viewData: ContinuePanelModel): View {
        mSubData = viewData
        // attachToRoot is true, so the layout is added to parent here; the returned mBinding.root
        // is the layout's own root view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_holder_sub_style_1_bottom, parent, true)
        mBinding.tvTitle.setText(mSubData.titleText)
        mBinding.tvOptionOne.setText(mSubData.subtitle)
        mBinding.tvOptionTwo.setText(mSubData.hint)
        mBinding.tvOptionTwoDesc.setText(mSubData.label)
        mBinding.tvContinue.setText(mSubData.description)
        mBinding.tvContinueDesc.setText(mSubData.actionText)
        mBinding.tvTips.text = Html.fromHtml(subModel.context.getString(R.string.sub_induce_mini_text, "<font color=#ffffff>93.2%</font>"))
        mBinding.tvSubDetail.alpha = mSubData.dimAlpha
        mBinding.tvPrivacy.alpha = mSubData.dimAlpha
        mBinding.tvService.alpha = mSubData.dimAlpha
        mBinding.groupOptionOne.setOnClickListener(Style1BottomClickListener(0, this))
        mBinding.groupOptionTwo.setOnClickListener(Style1BottomClickListener(1, this))
        mBinding.tvPrivacy.setOnClickListener(SwitchClickListener.ON)
        mBinding.tvService.setOnClickListener(SwitchClickListener.OFF)
        mBinding.clickArea.setOnClickListener(Style1BottomClickListener(2, this))
        // A selected model starts on "option_one", otherwise on "option_two".
        val option = if (mSubData.selected) "option_one" else "option_two"
        mOptionSelector = SelectionGroup()
        mOptionSelector.addTag(
            "option_one",
            mBinding.groupOptionOne,
            mBinding.optionOneBackground,
            mBinding.tvOptionOne
        )
        mOptionSelector.addTag(
            "option_two",
            mBinding.groupOptionTwo,
            mBinding.optionTwoBackground,
            mBinding.tvOptionTwo
        )
        // The listener is set before refresh and select, so any callbacks those two calls trigger
        // already reach this view.
        mOptionSelector.listener = this
        mOptionSelector.refresh()
        mOptionSelector.select(option)
        // With one target value, the image moves from its current translationX to -10 dp; if
        // dpToPx returns 30 (density 3), it slides to -30 px and back, 600 ms each way, without
        // end.
        animator = ObjectAnimator.ofFloat(
            mBinding.hintImage,
            View.TRANSLATION_X,
            -DisplayUtils.dpToPx(10f).toFloat()
        )
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.duration = 600
        // Starting is deferred through post, so it runs after createView has returned.
        mBinding.root.post(Style1AnimatorStarter(this))
        // This comes after mBinding is assigned because a sticky BannerEvent may be delivered to
        // onBannerPageEvent during registration, and that handler reads mBinding.
        AppUtils.registerEventBus(this)
        subModel.subOwner.addObserver(this)
        return mBinding.root
    }

    /**
     * Indices 0 to 2 of source are read without size checks, so a tag added with fewer than three
     * views would throw here.
     */
    override fun shouldSelect(key: String?, source: List<View>?): Boolean {
        source?.get(0)?.setBackgroundResource(R.drawable.bg_sub_option_select)
        source?.get(1)?.setBackgroundResource(R.drawable.sub_option_select)
        (source?.get(2) as TextView?)?.setTextColor(0xffffffff.toInt())
        when (key) {
            "option_one" -> {
                mBinding.tvSubDetail.setText(mSubData.caption)
                AppUtils.setGone(mBinding.tvContinueDesc)
            }
            "option_two" -> {
                mBinding.tvSubDetail.setText(mSubData.footer)
                AppUtils.setVisible(mBinding.tvContinueDesc)
            }
        }
        // Option two's description is dimmed while option one is selected and brighter for any
        // other key, null included; 0x99ffffff is past Int range, so it is a Long and toInt keeps
        // the same ARGB bits.
        if (key == "option_one") {
            mBinding.tvOptionTwoDesc.setTextColor(0x26ffffff)
        } else {
            mBinding.tvOptionTwoDesc.setTextColor(0x99ffffff.toInt())
        }
        return true
    }

    override fun shouldDeselect(key: String?, source: List<View>?): Boolean {
        source?.get(0)?.setBackgroundResource(R.drawable.bg_sub_option_unselect)
        source?.get(1)?.setBackgroundResource(R.drawable.sub_option_unselect)
        (source?.get(2) as TextView?)?.setTextColor(0x40ffffff)
        return true
    }
}
