/*
 * Builds the home page header by inflating a data-bound layout into itself and filling an
 * auto-looping banner with four fixed banner types. A group of four radio buttons is kept in step
 * with the banner's selected page. The settings image logs a stat event and opens the about
 * screen. The crown image logs an event, then shows a subscribed toast for premium users or opens
 * the subscription page for others. All setup runs in init, so each of the three constructors
 * yields the same ready view.
 */
package com.zalrelin.bottle.page.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.pay.PayManager
import app.pay.SubEntrance
import app.subscribe.SubPageLauncher
import app.quiz.StatTracker
import app.util.ToastHelper
import app.analysis.util.AppUtils
import com.zalrelin.bottle.databinding.ItemHomeTopBinding
import com.zalrelin.bottle.mvvm.bean.BannerBean
import com.zalrelin.bottle.page.about.AboutActivity
import com.zalrelin.bottle.page.home.viewbridge.HomeBannerAdapter
import com.test.seekme.R
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

class HomeBannerView : ConstraintLayout, View.OnClickListener {

    private var bannerAdapter: HomeBannerAdapter

    private lateinit var binding: ItemHomeTopBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Runs after whichever super constructor was called, so binding and bannerAdapter are assigned
     * here before any other member uses them.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_home_top,
            this, true
        )
        // Banner order fixes which radio button each page checks: page 0 is the cartoon banner
        // with rbOne, and page 3 is the baby banner with rbFour.
        val dataLists = ArrayList<BannerBean>()
        dataLists.apply {
            add(BannerBean(HomeBannerAdapter.getCartoonType()))
            add(BannerBean(HomeBannerAdapter.getPalmType()))
            add(BannerBean(HomeBannerAdapter.getGameType()))
            add(BannerBean(HomeBannerAdapter.getBabyType()))
        }
        bannerAdapter = HomeBannerAdapter(dataLists)
        binding.aboutImage.setOnClickListener(this)
        binding.vipImage.setOnClickListener(this)
        val indexRadios =
            arrayOf(R.id.rbOne, R.id.rbTwo, R.id.rbThree, R.id.rbFour)
        binding.banner.apply {
            setAdapter(bannerAdapter)
            isAutoLoop(true)
            setStartPosition(0)
            setIndicator(CircleIndicator(binding.banner.context))
            // Five seconds between automatic page turns.
            setLoopTime(5000L)
            setUserInputEnabled(true)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // position indexes indexRadios directly, so adding a fifth banner without a
                    // fifth radio id would throw ArrayIndexOutOfBoundsException.
                    binding.indicatorGroup.check(indexRadios[position])
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Inside apply this call resolves to the banner's own start, not to this view's start.
            start()

        }
        // updateCrownIcon is called only here, so a premium change after construction leaves the
        // icon as it was.
        updateCrownIcon()

    }

    /**
     * Restarts the banner's automatic looping from outside this view.
     */
    fun start() {
        binding.banner.start()
    }

    private fun updateCrownIcon() {
        if (PayManager.instance.isPremium) {
            binding.vipImage.setImageResource(R.drawable.ic_vip_big)
        } else {
            binding.vipImage.setImageResource(R.drawable.ic_unvip)
        }
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the bound views; any other view falls through with no
        // action.
        when (v) {
            binding.aboutImage -> {
                StatTracker.createPrefixC().apply {
                    withEvent("home_set")
                    report(true)
                }
                AboutActivity.start(AppUtils.getApp(this))
            }

            binding.vipImage -> {
                StatTracker.createPrefixC().apply {
                    withEvent("home_crown")
                    report(true)
                }
                // Premium state is read again at click time, so this branch can differ from the
                // icon chosen in init.
                if (PayManager.instance.isPremium) {
                    val toastIt =
                        context.resources.getString(R.string.sub_successfully)
                    ToastHelper.show(toastIt)
                } else
                    SubPageLauncher.launch(
                        AppUtils.getActivity(v),
                        SubEntrance.KING
                    )
            }
        }
    }


}
