package com.zalrelin.bottle.page.debug

import android.os.Looper
import android.provider.Settings
import app.pay.SubEntrance
import app.util.AppFlags
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.zalrelin.bottle.page.about.AboutActivity
import org.junit.After
import org.junit.Before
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
class DebugActivityTest {
    @Before
    fun androidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
    }

    @After
    fun reset() {
        AppFlags.enabled = false
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    @Test
    fun aboutOpensDebugScreenWhichAddsDebugSku() {
        AppFlags.enabled = true
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.tvDebug.performClick()
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, intent.component!!.className)

        val debug = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = debug.binding
        assertTrue(b.tvChannel.text.endsWith("organic"))
        assertTrue(b.tvPayStatus.text.toString(), b.tvPayStatus.text.contains("已付费 - 否"))
        b.spSkuPeriod.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        b.etSkuPrice.setText("9.99")
        b.btnSkuPurchase.performClick()
        b.rgFree.check(com.test.seekme.R.id.free_unselect)
        b.spSkuPeriod.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        b.etSkuPrice.setText("1.5")
        b.btnSkuPurchase.performClick()
        assertEquals("当前设定下发的sku字段:\nsku_debug_P1Y_trial_9.99,sku_debug_P1W_1.5", b.tvSkuAdded.text.toString())
        b.spSubStyle.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        b.etAlpha.setText("50")
        b.btnOpenSub.performClick()
        val config = shadowOf(debug).nextStartedActivity.getParcelableExtra<SubConfig>("key_sub_config")!!
        assertEquals(SubConfig(0, SubEntrance.UNKNOWN, 2, closeBtnAlpha = 0.5f), config)
    }

    @Test
    fun debugTapIgnoredWhenFlagsOff() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.tvDebug.performClick()
        assertNull(shadowOf(about).nextStartedActivity)
    }
}
