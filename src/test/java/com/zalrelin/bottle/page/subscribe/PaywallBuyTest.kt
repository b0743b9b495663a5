/*
 * Drives the launcher's startup paywall through the real SubscribeActivity and checks what a
 * purchase attempt leaves in PayManager. With no shadow installed, the retain dialog's continue
 * ends in an account-failure toast, the dialog stays up and the user is not premium. With
 * PayingStore as a Robolectric shadow of PurchaseManager, a tap on the paywall's click area comes
 * back as bought. That test checks the premium flag and the single stored record. After each test
 * the app start state is reset and the purchase records and stored history are cleared.
 */
package com.zalrelin.bottle.page.subscribe

import android.provider.Settings
import android.view.View
import app.pay.PayManager
import app.sdk.core.subscribe.billing.impl.purchase.PurchaseManager
import app.subscribe2.BillingResponse
import app.testing.resetAppStart
import com.main.page.WelcomeActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast
import subscribe.manager.GooglePurchase
import subscribe.manager.SubscribeResult

/** A store that pays: every purchase the billing stand-in is asked for comes back bought. Test only. */
@Implements(PurchaseManager::class)
class PayingStore {
    /**
     * Robolectric injects the PurchaseManager being shadowed, so the fake purchase reaches that
     * object's real listener.
     */
    @RealObject
    lateinit var store: PurchaseManager

    /**
     * Replaces PurchaseManager.subscribe: no billing flow starts, the signature is ignored and the
     * requested sku is echoed back as the bought product.
     */
    @Implementation
    fun subscribe(sku: String, signature: String) {
        val purchase = JSONObject().put("productId", sku).put("orderId", "GPA.0001").put("purchaseTime", 1700000000000L)
        // An OK response with one purchase; its order id and time are the values the buy test
        // expects in the stored record.
        store.listener.onPurchased(SubscribeResult(BillingResponse.OK, listOf(GooglePurchase(purchase))))
    }
}

@RunWith(RobolectricTestRunner::class)
class PaywallBuyTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        resetAppStart()
        PayManager.instance.recordStore.addRecords(null)
        MMKV.defaultMMKV().remove("key_purchase_history")
    }

    /** The launcher's startup paywall. */
    private fun startupPaywall(): SubscribeActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Runs work posted during application start-up before the welcome page is built.
        shadowOf(app.mainLooper).idle()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The welcome page starts the paywall; its intent is taken from the welcome page's shadow,
        // so the paywall is built as launched at start-up.
        val paywall = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        shadowOf(app.mainLooper).idle()
        return paywall
    }

    @Test
    fun retainPageContinueGoesToTheUnpaidStoreAndStays() {
        val paywall = startupPaywall()
        // Back on the paywall is expected to show the retain dialog under the tag SubDialog rather
        // than close the page.
        paywall.onBackPressed()
        shadowOf(app.mainLooper).idle()
        val retain = paywall.supportFragmentManager.findFragmentByTag("SubDialog") as SubscribeDialogFragment
        retain.dialog!!.findViewById<View>(R.id.secondary_text).performClick()
        shadowOf(app.mainLooper).idle()
        assertEquals(app.getString(R.string.sub_fail_account_reason), ShadowToast.getTextOfLatestToast())
        assertTrue(retain.dialog!!.isShowing)
        assertFalse(PayManager.instance.isPremium)
    }

    @Test
    @Config(shadows = [PayingStore::class], instrumentedPackages = ["app.sdk.core.subscribe.billing.impl.purchase"])
    fun paywallContinueBuysFromAPayingStore() {
        val paywall = startupPaywall()
        paywall.findViewById<View>(R.id.view_click_area).performClick()
        shadowOf(app.mainLooper).idle()
        assertTrue(PayManager.instance.isPremium)
        val record = PayManager.instance.recordStore.getRecords().records!!.single()
        // The sku is whichever plan the paywall picked, so it is copied from the record; only the
        // order id and time are fixed by PayingStore.
        assertEquals(PurchaseRecord(record.skuId, "GPA.0001", 1700000000000L), record)
        assertTrue(record.skuId!!.isNotEmpty())
    }
}
