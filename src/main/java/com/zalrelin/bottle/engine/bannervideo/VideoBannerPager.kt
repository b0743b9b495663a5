/*
 * Turns a ViewPager into a video banner whose playback follows the visible page. Construction
 * installs a VideoBannerAdapter and a page change listener, which stores each selected position in
 * currentPageIndex and forwards it to the adapter's selectPage. Construction also registers a
 * window-focus listener. Nothing plays until setBannerVideo loads the videos. It then gives each
 * player a PlaybackListener that reports it may start only while it is the player at
 * currentPageIndex. dispatchTouchEvent tracks whether a finger is down, and bannerChangeLiveData
 * receives 2 whenever the user starts dragging.
 */
package com.zalrelin.bottle.engine.bannervideo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.analysis.util.AppUtils
import app.ui.banner.WindowFocusListener
import app.ui.banner.state.ShareVideoPlayer
import app.util.ViewInjector
import com.zalrelin.bottle.engine.bannervideo.video.SharedPlayerView

class VideoBannerPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    // 是否正在触摸
    private var touching = false
    /**
     * Starts at 0 to match the selectPage(0) done by loadVideos.
     */
    var currentPageIndex: Int = 0
    val bannerChangeLiveData = MutableLiveData<Int>()

    val bannerAdapter: VideoBannerAdapter = VideoBannerAdapter()
    @JvmField
    var autoScrollDisabled = false

    init {
        ViewInjector.inject(this)
        setAdapter(bannerAdapter)
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                bannerAdapter.selectPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only a user drag posts the value; settling and idle states post nothing.
                if (state == SCROLL_STATE_DRAGGING) {
                    bannerChangeLiveData.value = 2
                }
            }
        })
        viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusListener(this))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The pager handles the event first, and its result is returned unchanged after the flag
        // is updated.
        val result = super.dispatchTouchEvent(ev)
        // Matches on action rather than actionMasked, so secondary-pointer events such as
        // ACTION_POINTER_UP leave the flag as it is.
        when (ev.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_SCROLL -> {
                touching = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
            }
        }
        return result
    }

    /**
     * 传入视频资源id列表, 并让banner完成初始化
     */
    fun setBannerVideo(rawList: List<Int>) {
        // loadVideos runs first so players is filled before listeners are attached; each call
        // appends to the existing players.
        bannerAdapter.loadVideos(rawList, context)
        for (player in bannerAdapter.players) {
            player.setPlaybackListener(object : PlaybackListener(this, player) {
                // getItem wraps the index, so with 3 players and currentPageIndex 4 only
                // players[1] may start.
                override fun shouldStartPlay() = bannerAdapter.getItem(currentPageIndex) == player

                override fun videoPlaybackStateChanged(isPlaying: Boolean) {
                    AppUtils.logDebug(this@VideoBannerPager, "SharedExoVideo", "视频播放=${isPlaying}")
                }
            })
        }
    }

    abstract class PlaybackListener(@JvmField val pager: VideoBannerPager, @JvmField val item: SharedPlayerView) :
        ShareVideoPlayer.PagerChangeListener

}
