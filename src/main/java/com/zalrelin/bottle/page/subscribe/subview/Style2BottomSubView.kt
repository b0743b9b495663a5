/*
 * Builds a second bottom subscription panel from a ClickSubPanelModel. createView fills the texts
 * and wires the click listeners. When the model is marked selected, it clicks the click area once
 * so its listener applies that state. A sticky event-bus subscription keeps the banner title in
 * line with the current banner until the host lifecycle's ON_DESTROY unregisters it, and
 * getSubData lets outside code read the private model.
 */
package com.zalrelin.bottle.page.subscribe.subview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.subscribe.page.SubResources
import app.page.model.BannerModel
import app.page.model.ClickSubPanelModel
import app.subscribe.SubModel
import app.subscribe.SubViewBuilder
import app.analysis.util.AppUtils
import com.zalrelin.bottle.databinding.ViewHolderSubStyle2BottomBinding
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe
import unnamed.Style2BottomClickListener
import unnamed.TrackTapListenerAlt

class Style2BottomSubView(subModel: SubModel) :
    SubViewBuilder<ClickSubPanelModel>(subModel), LifecycleObserver {

    private lateinit var binding: ViewHolderSubStyle2BottomBinding
    private lateinit var subData: ClickSubPanelModel

    companion object {

        @JvmStatic
        fun getSubData(subView: Style2BottomSubView): ClickSubPanelModel {
            return subView.subData
        }
    }

    @Subscribe(sticky = true)
    fun onBannerPageEvent(event: BannerModel.BannerEvent) {
        val titleRes = SubResources.getTitleRes(event.curVideoRes)
        binding.bannerTitleText.setText(titleRes)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        AppUtils.unregisterEventBus(this)
    }

    override fun createView(
        context: Context,
        parent: ViewGroup,
        viewData: ClickSubPanelModel
    ): View {
        subData = viewData
        // Inflated with no parent and attachToRoot false, so the returned root is unattached;
        // parent is not used.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_holder_sub_style_2_bottom,
            null,
            false
        )
        binding.tvTitle.setText(subData.titleText)
        binding.tvTick.setText(subData.caption)
        binding.tvOptionOne.setText(subData.subtitle)
        binding.tvOptionTwo.setText(subData.hint)
        binding.tvSubDetail.setText(subData.extra)
        binding.tvOptionOneDetail.setText(subData.label)
        binding.tvOptionTwoDetail.setText(subData.description)
        binding.tvOptionOne.setOnClickListener(Style2BottomClickListener(0, binding, this))
        binding.tvOptionTwo.setOnClickListener(Style2BottomClickListener(1, binding, this))
        binding.clickArea.setOnClickListener(Style2BottomClickListener(2, binding, this))
        binding.privacyText.setOnClickListener(TrackTapListenerAlt.ZERO)
        binding.serviceText.setOnClickListener(TrackTapListenerAlt.ONE)
        // performClick runs the listener set on clickArea synchronously, so it must follow
        // setOnClickListener, and it runs before the bus registration.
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
