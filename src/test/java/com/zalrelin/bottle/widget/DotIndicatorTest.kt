package com.zalrelin.bottle.widget

import android.app.Application
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DotIndicatorTest {

    @Test
    fun followsThePager() {
        val context = RuntimeEnvironment.getApplication()
        val pager = MainViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        val indicator = DotIndicator(context)
        indicator.setViewPager(pager)
        assertEquals(3, indicator.count)
        pager.currentItem = 2
        assertEquals(2, indicator.current)
    }
}
