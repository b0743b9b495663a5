package app.util

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Puts a slower scroller into a ViewPager, so a page change set in code slides in 800 ms.
 */
object ViewInjector {

    fun inject(pager: ViewPager) {
        val field = ViewPager::class.java.getDeclaredField("mScroller")
        field.isAccessible = true
        field.set(pager, FixedScroller(pager.context))
    }

    private class FixedScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 800)
        }
    }
}
