package com.zalrelin.bottle.page.subscribe.subview

import androidx.viewpager.widget.ViewPager

class VideoBannerPageChangeListener(private val subView: VideoBannerSubView) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps the dot indicator on the same page, using the index as its string tag.
     */
    override fun onPageSelected(position: Int) {
        subView.dotSelector.select(position.toString())
        val resList = VideoBannerSubView.getSubData(subView).resList
        // Posts 0 when resList is null.
        VideoBannerSubView.getSubData(subView).postBannerEvent(resList?.get(position) ?: 0)
    }
}
