package com.zalrelin.bottle.page.subscribe

import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.pay.PayManager
import app.pay.SubEntrance
import app.subscribe.SubPageLauncher
import app.util.Timing
import com.test.seekme.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallBuyTest {
    @After
    fun resetInit() {
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    @Test
    fun buyGoesToTheUnpaidStoreAndThePaywallStays() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SubPageLauncher.launch(host, SubEntrance.KING)
        val paywall = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(app.mainLooper).idle()
        Timing.lastClickTime = 0
        paywall.findViewById<View>(R.id.group_option_one).performClick()
        shadowOf(app.mainLooper).idle()
        assertEquals(app.getString(R.string.sub_fail_account_reason), ShadowToast.getTextOfLatestToast())
        assertFalse(paywall.isFinishing)
        assertFalse(PayManager.instance.isPremium)
    }
}
