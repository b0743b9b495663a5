/*
 * Pauses the shared player of the banner's current page when the window loses focus and resumes it
 * when focus returns. It does nothing when the current index is past the end of the players list.
 * The element at that index must be a SharedPlayerView, or the cast throws.
 */
package app.ui.banner

import android.view.ViewTreeObserver
import app.analysis.util.logDebugWithFlag
import com.zalrelin.bottle.engine.bannervideo.VideoBannerPager
import com.zalrelin.bottle.engine.bannervideo.video.SharedPlayerView

class WindowFocusListener(val bannerPager: VideoBannerPager) : ViewTreeObserver.OnWindowFocusChangeListener {


    override fun onWindowFocusChanged(windowFocus: Boolean) {
        if (bannerPager.currentPageIndex >= bannerPager.bannerAdapter.players.size) return
        val pageLayout: SharedPlayerView = bannerPager.bannerAdapter.players[bannerPager.currentPageIndex] as SharedPlayerView
        if (windowFocus) {
            pageLayout.resumePlayback()
            logDebugWithFlag(bannerPager, "VideoTest",
                    "focusChange, resume")
        } else {
            pageLayout.pause()
            logDebugWithFlag(bannerPager, "VideoTest", "focusChange, pause")
        }
    }
}
