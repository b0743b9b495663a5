/*
 * Forwards ViewPager page selection to a VideoBannerHolder: it moves the dot indicator and posts
 * that page's banner resource id, and it ignores scroll callbacks.
 */
package com.zalrelin.bottle.page.subscribe.subview

import androidx.viewpager.widget.ViewPager
import app.subscribe.banner.VideoBannerHolder

class VideoBannerPageChangeListener(private val subView: VideoBannerHolder) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        subView.dotSelector.select(position.toString())
        val resList = subView.subData.resIds
        // A null resource list posts 0.
        subView.subData.postBannerEvent(resList?.get(position) ?: 0)
    }
}
