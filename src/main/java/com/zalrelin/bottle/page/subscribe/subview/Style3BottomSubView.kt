/*
 * Builds a tick-style bottom subscription panel from a TickPanelModel, with a looping hint
 * animation and a banner title kept current by sticky event-bus updates. createView fills the
 * texts, wires the option, tick and link listeners and prepares the animation. When the model is
 * marked selected, it replays a click on the tick area. onTickClicked publishes the tick view's
 * selected state to the model's LiveData. On the host lifecycle's ON_DESTROY, onHostDestroy
 * unregisters from the bus and stops the animation.
 */
package com.zalrelin.bottle.page.subscribe.subview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.subscribe.page.SubResources
import app.subscribe.banner.Style3AnimatorStarter
import app.subscribe.banner.Style3TickClickListener
import app.page.model.BannerModel
import app.page.model.TickPanelModel
import app.subscribe.SubModel
import app.subscribe.SubViewBuilder
import app.util.Timing
import app.util.DisplayUtils
import app.analysis.util.AppUtils
import com.zalrelin.bottle.databinding.ViewHolderSubStyle3BottomBinding
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe
import unnamed.Style3BottomClickListener
import unnamed.TrackTapListener

class Style3BottomSubView : SubViewBuilder<TickPanelModel>, LifecycleObserver {

    constructor(subModel: SubModel) : super(subModel)

    private lateinit var binding: ViewHolderSubStyle3BottomBinding
    /**
     * Public and lateinit; it is set in createView, and any call to getSubData or onTickClicked
     * before that throws.
     */
    lateinit var subData: TickPanelModel

    var animator: ObjectAnimator? = null

    companion object {

        @JvmStatic
        fun getSubData(subView: Style3BottomSubView): TickPanelModel {
            return subView.subData
        }
    }

    /**
     * Ignored clicks do not move Timing.lastClickTime, so the window counts from the last accepted
     * click. Example: accepted at 1000, 1300 ignored, 1600 accepted. An interval of 0 or below is
     * not ignored.
     */
    fun onTickClicked() {
        val currentTime = System.currentTimeMillis()
        val interval = currentTime - Timing.lastClickTime
        // ignore clicks that follow the previous one within 500 ms
        if (interval in 1 until 500) return
        Timing.lastClickTime = currentTime
        // Sends viewTick's current selected state as it stands; this method does not toggle it.
        subData.clickSubLiveData.setValue(binding.viewTick.isSelected)
    }

    @Subscribe(sticky = true)
    fun onBannerPageEvent(event: BannerModel.BannerEvent) {
        val titleRes = SubResources.getTitleRes(event.curVideoRes)
        binding.bannerTitleText.setText(titleRes)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        AppUtils.unregisterEventBus(this)
        animator?.cancel()
    }

    override fun createView(context: Context, parent: ViewGroup, viewData: TickPanelModel): View {
        subData = viewData
        // attachToRoot is true, so the layout is added to parent here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_holder_sub_style_3_bottom, parent, true)
        binding.tvTitle.text = subData.titleText
        binding.tvTick.text = subData.actionText
        binding.tvTips.text = Html.fromHtml(subModel.context.getString(R.string.sub_induce_mini_text, "<font color=#ffffff>93.2%</font>"))
        binding.tvOptionOne.setText(subData.subtitle)
        binding.tvOptionTwo.setText(subData.label)
        binding.tvSubDetail.text = subData.footer
        binding.tvSubDetail.alpha = subData.dimAlpha
        binding.groupOptionOne.setOnClickListener(Style3BottomClickListener(0, this))
        binding.groupOptionTwo.setOnClickListener(Style3BottomClickListener(1, this))
        binding.clickArea.setOnClickListener(Style3TickClickListener(binding, this))
        binding.privacyText.setOnClickListener(TrackTapListener.ZERO)
        binding.serviceText.setOnClickListener(TrackTapListener.ONE)
        // Moves from the current translationX to -10 dp and back, 600 ms each way, without end,
        // once the posted Style3AnimatorStarter runs after createView returns.
        animator = ObjectAnimator.ofFloat(binding.hintImage, View.TRANSLATION_X, -DisplayUtils.dpToPx(10f).toFloat())
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.duration = 600
        binding.root.post(Style3AnimatorStarter(this))
        // The replayed click reaches Style3TickClickListener synchronously, before the bus
        // registration below and before the posted animation start.
        if (subData.selected) {
            binding.clickArea.performClick()
        }
        // Comes after binding is assigned because a sticky BannerEvent may reach onBannerPageEvent
        // during registration.
        AppUtils.registerEventBus(this)
        subModel.subOwner.addObserver(this)
        return binding.root
    }
}
