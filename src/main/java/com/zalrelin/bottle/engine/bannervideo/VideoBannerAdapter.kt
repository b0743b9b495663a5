/*
 * Builds one player view per raw video resource for a ViewPager and keeps the selected page's
 * video playing. loadVideos creates the views, registers each in a SelectionGroup under its index
 * as a string, sets this adapter as the group's listener, notifies the pager and selects index 0.
 * When the pager reports a new page, selectPage hands that index to the group. The adapter reacts
 * in shouldSelect by playing, and in shouldDeselect by pausing, the first view registered for a
 * tag. instantiateItem moves a view into the pager and prepares it, and destroyItem releases it.
 */
package com.zalrelin.bottle.engine.bannervideo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.analysis.util.AppUtils
import app.quiz.SelectionGroup
import com.zalrelin.bottle.engine.bannervideo.video.SharedPlayerView

class VideoBannerAdapter : PagerAdapter(), SelectionGroup.SelectionListener<SharedPlayerView> {

    var players = mutableListOf<SharedPlayerView>()
        private set
    private val playerRegistry = SelectionGroup<SharedPlayerView>()

    override fun getCount(): Int = players.size

    /**
     * Wraps the position with a modulo, so with 3 players position 4 maps to players[1]; returns
     * null only when no videos are loaded.
     */
    fun getItem(position: Int) =
        if (count == 0) null else players[position % players.size]

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The !! relies on players being non-empty, which holds whenever getCount is above zero.
        return getItem(position)!!.apply {
            // 判断该播放视频的父容器
            val parent = parent as ViewGroup?
            // 添加到容器中
            parent?.removeView(this)
            // A View can have only one parent, so it is detached from any earlier container first;
            // addView would throw IllegalStateException otherwise.
            container.addView(this)
            // 准备视频资源
            prepare()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only releases the player; the view stays in the container until instantiateItem detaches
        // it again.
        getItem(position)?.release()
    }

    /*
     * 选择并播放指定位置的视频, 并暂停其他位置视频
     */
    fun selectPage(pageIndex: Int) {
        // Tags are index strings matching those registered in loadVideos, so page 0 selects the
        // first loaded video.
        playerRegistry.select(pageIndex.toString())
    }

    /*
     * 应该选中指定标签后, 播放视频
     */
    override fun shouldSelect(tag: String?, objects: MutableList<SharedPlayerView>?): Boolean {
        AppUtils.logDebug(this, "SharedExoVideo", "播放视频:$tag")
        objects?.firstOrNull()?.play()
        // Returns true in every case.
        return true
    }

    /**
     * 是否应取消选择
     */
    override fun shouldDeselect(tag: String?, objects: MutableList<SharedPlayerView>?): Boolean {
        AppUtils.logDebug(this, "SharedExoVideo", "暂停视频:$tag")
        objects?.firstOrNull()?.pause()
        return true
    }

    /*
     * 首次加载完成后, 选中首个View并播放
     */
    fun loadVideos(rawList: List<Int>, context: Context) {
        // The index becomes the tag, so tags run "0", "1", … in the order of rawList.
        for ((index, v) in rawList.withIndex()) {
            val sharedPlayerView = SharedPlayerView(context)
            sharedPlayerView.setRawVideoRes(v)
            sharedPlayerView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            players.add(sharedPlayerView)
            // 添加到选择组
            playerRegistry.addTag(index.toString(), sharedPlayerView)
        }
        // 监听回调, 在加载完成后notify
        playerRegistry.listener = this
        // The listener is set after every tag is added and before selectPage(0), so the first
        // selection already reaches shouldSelect.
        notifyDataSetChanged()
        // 选中第一项
        selectPage(0)
    }

}
