/*
 * Covers the debug screen reached from About. With AppFlags.enabled the debug tap opens
 * DebugActivity, and without it nothing starts. The main test reads the labelled status lines,
 * adds two debug SKUs through the price, period and free controls, and opens the subscribe page
 * with a chosen style and close-button alpha. androidId sets ANDROID_ID before each test, and
 * reset turns the shared flag off and clears the start guard.
 */
package com.zalrelin.bottle.page.debug

import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.abtest.AbTestCache
import app.pay.SubEntrance
import app.pay.model.SkuCache
import app.testing.resetAppStart
import app.util.AppFlags
import com.test.seekme.R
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
        resetAppStart()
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
        // Each value sits under its own label; section titles stay bare.
        val shown = mapOf(
            R.id.tv_ab_title to "ab title: ",
            R.id.tv_ab_rate_switch to "ab rate switch: " + AbTestCache.instance.getFirstAb(887),
            R.id.tv_gp_sku_query to "gp sku query: 否",
            R.id.tv_gp_sku_cache to "gp sku cache: " + SkuCache.skus,
            R.id.tv_sku to "sku: ")
        // Whole texts are compared, so a missing label or extra space fails.
        for ((id, text) in shown) assertEquals(text, debug.findViewById<TextView>(id).text.toString())
        // The channel line must end with organic.
        assertTrue(b.tvChannel.text.endsWith("organic"))
        assertTrue(b.tvPayStatus.text.toString(), b.tvPayStatus.text.contains("已付费 - 否"))
        // The period spinner clears the days, not the price.
        b.etSkuPrice.setText("9.99")
        // Period 2 with the default free choice gives the first SKU.
        b.spSkuPeriod.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Each tap appends one SKU of sku_debug, the period, an optional trial and the price,
        // joined by underscores; period 2 with a trial at 9.99 gives sku_debug_P1Y_trial_9.99.
        b.btnSkuPurchase.performClick()
        // Unselecting free drops the trial part from the next SKU.
        b.rgFree.check(R.id.free_unselect)
        b.spSkuPeriod.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The price is typed after the period change, giving sku_debug_P1W_1.5 for period 0.
        b.etSkuPrice.setText("1.5")
        b.btnSkuPurchase.performClick()
        assertEquals("当前设定下发的sku字段:\nsku_debug_P1Y_trial_9.99,sku_debug_P1W_1.5", b.tvSkuAdded.text.toString())
        b.spSubStyle.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        // 50 becomes closeBtnAlpha 0.5f, the percentage divided by 100.
        b.etAlpha.setText("50")
        b.btnOpenSub.performClick()
        val config = shadowOf(debug).nextStartedActivity.getParcelableExtra<SubConfig>("key_sub_config")!!
        // The extra is compared as a whole SubConfig: 0, UNKNOWN, style 2 and alpha 0.5f.
        assertEquals(SubConfig(0, SubEntrance.UNKNOWN, 2, closeBtnAlpha = 0.5f), config)
    }

    @Test
    fun debugTapIgnoredWhenFlagsOff() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.tvDebug.performClick()
        // With the flag off, the tap starts nothing.
        assertNull(shadowOf(about).nextStartedActivity)
    }
}
