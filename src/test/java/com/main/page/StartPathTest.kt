package com.main.page

import android.provider.Settings
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.test.seekme.R
import com.zalrelin.bottle.page.home.HomeFragment
import com.zalrelin.bottle.page.mine.MineFragment
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import com.zalrelin.bottle.page.subscribe.SubscribeDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    @After
    fun resetInit() {
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    @Test
    fun launcherGoesThroughStartupPaywallToMainTabs() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(app.mainLooper).idle()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
        shadowOf(app.mainLooper).idle()
        assertTrue(welcome.isFinishing)
        val paywallIntent = shadowOf(welcome).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, paywallIntent.component!!.className)

        val paywall = Robolectric.buildActivity(SubscribeActivity::class.java, paywallIntent).setup().get()
        // Back first offers the retain page (a dialog over the paywall); Back on it and Back again close both.
        paywall.onBackPressed()
        shadowOf(app.mainLooper).idle()
        val detain = paywall.supportFragmentManager.findFragmentByTag("SubDialog") as SubscribeDialogFragment
        detain.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(app.mainLooper).idle()
        assertNull(shadowOf(paywall).nextStartedActivity)
        paywall.onBackPressed()
        shadowOf(app.mainLooper).idle()
        val mainIntent = shadowOf(paywall).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        shadowOf(app.mainLooper).idle()
        val pager = main.findViewById<ViewPager>(R.id.main_viewpager)
        assertEquals(2, pager.adapter!!.count)
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment }
        assertTrue(home.isResumed)
        // The bundled categories and quizzes fill the Home list.
        assertTrue(home.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 1)
        pager.currentItem = 1
        shadowOf(app.mainLooper).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed })
    }
}
