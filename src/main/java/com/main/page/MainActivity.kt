/*
 * Hosts a two-page ViewPager whose dot indicator both follows the pager and drives it; quiz data
 * is loaded from raw resources before the pages are built. The selected page is kept in a
 * companion-object field shared by every instance. The page listener and the event-bus back event
 * write it, and isNotPalmTab reads it. A Handler message posted 8 s after each resume shows the
 * rate dialog, and pausing removes it. Statistics are reported when the home screen shows, on each
 * page change, and on destroy with the time since onCreate.
 */
package com.main.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.dialog.RateDialogHelper
import event.HomeScrollEvent
import event.PalmEventMarker
import app.pay.manager.StatFlags
import app.quiz.StatTracker
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityMainBinding
import com.zalrelin.bottle.page.home.HomeFragment
import com.zalrelin.bottle.page.home.MainPagerAdapter
import com.zalrelin.bottle.page.mine.MineFragment
import app.palm.listener.save.PalmImageSaver
import com.test.seekme.R
import dotindicator.tab.DotIndicatorListener
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity() {
    interface TabListener : DotIndicatorListener.SelectionListener { fun selectTab(position: Int) }
    private var fragments = ArrayList<Fragment>()
    private lateinit var homeFragment: HomeFragment

    private lateinit var mineFragment: MineFragment


    val mPalmAnalysisResultOperator by lazy { PalmImageSaver() }

    private var startTime: Long = 0
    private lateinit var mHandler: Handler
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.registerEventBus(this)
        startTime = System.currentTimeMillis()
        // Message 1 shows the rate dialog. Returning false lets the Handler's own handleMessage
        // run as well.
        mHandler =
            Handler Callback@{
                if (it.what == 1) {
                    mHandler.removeMessages(1)
                    RateDialogHelper.showRateDialog(this, true, "from_main")
                }
                return@Callback false
            }
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_main)
        QuizRepository.importCategoriesFromRaw()
        QuizRepository.importQuizContentFromRaw()
        QuizRepository.importQuizListFromRaw()
        homeFragment = HomeFragment()
        mineFragment = MineFragment.newInstance()
        fragments.add(homeFragment)
        fragments.add(mineFragment)
        val adapter = MainPagerAdapter(supportFragmentManager, fragments)
        val mainViewPager = binding.mainViewpager
        mainViewPager.adapter = adapter
        mainViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    setCurrentTab(position)
                    StatTracker.createPrefixC().apply {
                        withEvent("home_tab")
                        // Pages are reported counting from 1, so selecting the second page sends
                        // "2".
                        entryName = (position + 1).toString()
                        report(false)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            }
        )
        val dotListener = DotIndicatorListener(this as Context)
        // Tapping a dot sets the pager's current item, which fires onPageSelected just as a swipe
        // does.
        dotListener.listener = object : TabListener {
            override fun selectTab(position: Int) { mainViewPager.currentItem = position }
        }

        val dotIndicator = binding.dotIndicator
        dotIndicator.setViewPager(mainViewPager)
        dotIndicator.setAdapter(dotListener)

        StatTracker.createPrefixF().apply {
            withEvent("home_show")
            tabName = if (StatFlags.newUser) "1" else "2"
            report(true)
        }
    }
    companion object {
        /**
         * Shared by all instances and kept for as long as the process lives. 0 is the first page
         * and 1 is the second.
         */
        private var currentTab = 0

        @JvmStatic
         fun setCurrentTab(current_tab: Int) {
            currentTab = current_tab
        }

        @JvmStatic
         fun isNotPalmTab(): Boolean {
            // True for every index except 1, including before any page has been selected, when the
            // value is still 0.
            return currentTab != 1
        }

        @JvmStatic
        fun start(context: Context, clearTask: Boolean = false) {
            context.startActivity(createIntent(context, clearTask))
        }

        @JvmStatic
        fun createIntent(context: Context, clearTask: Boolean = false): Intent {
            val intent = Intent(context, MainActivity::class.java)

            // CLEAR_TASK only takes effect together with NEW_TASK: it empties the task and starts
            // this activity as its root. Otherwise CLEAR_TOP removes the activities above an
            // existing instance.
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Together with CLEAR_TOP, this makes an existing top instance receive the intent
            // instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
        val stayTime =
            ((System.currentTimeMillis() - startTime) / DateUtils.SECOND_IN_MILLIS.toFloat())
        StatTracker.createPrefixC().apply {
            withEvent("active_use_time")
            entryName = stayTime.toString()
            tabName = if (StatFlags.newUser) "1" else "2"
            report(true)
        }
    }

    @Subscribe
    fun onHomeScrollEvent(scrollEvent: HomeScrollEvent) {
        val viewPager = binding.mainViewpager
        viewPager.setBannerRegion(scrollEvent.scrollY)
    }

    @Subscribe
    fun onPalmAnalysisBackEvent(backEvent: PalmEventMarker) {
        // If the pager was on another page, setting currentItem to 0 also fires onPageSelected,
        // which writes the tab again and reports home_tab.
        currentTab = 0
        val viewPager = binding.mainViewpager
        viewPager.currentItem = currentTab
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the dialog appears only if the screen stays resumed for 8000 ms.
        // Each resume restarts the wait.
        mHandler.sendEmptyMessageDelayed(1, 8000)
    }
}
