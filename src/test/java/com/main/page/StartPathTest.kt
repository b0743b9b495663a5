/*
 * Walks the app's start path under Robolectric with a StandInServer. The launcher WelcomeActivity
 * finishes into SubscribeActivity, and Back there opens a retain dialog. Once that dialog and the
 * paywall are closed, MainActivity shows a two-page pager with Home and Mine tabs. A second test
 * starts the Application three times on a fresh install and checks the paywall page style each
 * start gets. Teardown stops the server, clears ServerHosts and resets the one-time start flags,
 * because the Application and its stores are shared within the JVM.
 */
package com.main.page

import android.provider.Settings
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.abtest.AbTestCache
import app.api.ServerHosts
import app.data.event.ConfigUpdateEvent
import app.server.StandInServer
import app.testing.resetAppStart
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.zalrelin.bottle.page.home.HomeFragment
import com.zalrelin.bottle.page.mine.MineFragment
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import com.zalrelin.bottle.page.subscribe.SubscribeDialogFragment
import config.SubStyleAbConfig
import org.greenrobot.eventbus.EventBus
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
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun resetInit() {
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    @Test
    fun launcherGoesThroughStartupPaywallToMainTabs() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's settings have no ANDROID_ID, so the app is given a fixed one before the
        // looper runs its start-up work.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(app.mainLooper).idle()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
        shadowOf(app.mainLooper).idle()
        // Once the looper is idle, the launcher screen is finishing and the activity it started is
        // the paywall.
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
        // Closing the retain dialog starts nothing; only the second Back on the paywall starts
        // MainActivity.
        assertNull(shadowOf(paywall).nextStartedActivity)
        paywall.onBackPressed()
        shadowOf(app.mainLooper).idle()
        val mainIntent = shadowOf(paywall).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        shadowOf(app.mainLooper).idle()
        val pager = main.findViewById<ViewPager>(R.id.main_viewpager)
        assertEquals(2, pager.adapter!!.count)
        // single also fails if more than one HomeFragment is attached.
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment }
        assertTrue(home.isResumed)
        // The bundled categories and quizzes fill the Home list.
        assertTrue(home.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 1)
        pager.currentItem = 1
        shadowOf(app.mainLooper).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed })
    }

    /** One start of the app: the Application's start-up, then the launcher; gives the startup paywall's config. */
    private fun start(): SubConfig {
        val app = RuntimeEnvironment.getApplication()
        resetAppStart()
        // Resetting the flags first lets onCreate run the one-time start-up again, so each call
        // counts as a new app start on the same stores.
        app.onCreate()
        shadowOf(app.mainLooper).idle()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The paywall's SubConfig travels as the key_sub_config extra of the intent the launcher
        // starts.
        return shadowOf(welcome).nextStartedActivity.getParcelableExtra<SubConfig>("key_sub_config")!!
    }

    @Test
    fun secondStartPaywallTakesTheAbConfigStyle() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        ServerHosts.baseUrl = server.start(0)
        // A fresh install (other tests in this JVM share the store).
        MMKV.defaultMMKV().remove("key_user_first_enter").remove("key_user_enter_count").remove("key_purchase_history")
        // Dropping any sticky ConfigUpdateEvent makes the wait below depend on this run's fetch.
        EventBus.getDefault().removeStickyEvent(ConfigUpdateEvent::class.java)
        // On the first start the AB config has not arrived yet, and the paywall uses style 8.
        assertEquals(8, start().pageStyle)
        // The first start's buy-channel update fetches the AB config from the stand-in server.
        for (i in 0 until 200) if (EventBus.getDefault().getStickyEvent(ConfigUpdateEvent::class.java) == null) Thread.sleep(25)
        // The style held in slot 888 of the cached AB configs is the one expected on the second
        // start's paywall.
        val abStyle = (AbTestCache.instance.getFirstAb(888) as SubStyleAbConfig).subStyleId
        assertEquals(abStyle, start().pageStyle)
        // The third start's paywall goes back to style 8, so only the second start takes the AB
        // style.
        assertEquals(8, start().pageStyle)
    }
}
