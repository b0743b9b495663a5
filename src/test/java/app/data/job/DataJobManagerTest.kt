/*
 * Checks that DataJobManager.refreshData restores purchases from the store only after the first
 * run. A locally added purchase record keeps premium through a first-run refresh and is dropped by
 * the next refresh. Each refresh is followed by idling the main looper, so posted work completes
 * before isPremium is read.
 */
package app.data.job

import android.os.Looper
import android.provider.Settings
import app.pay.PayManager
import app.testing.resetAppStart
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataJobManagerTest {
    @After
    fun resetInit() {
        resetAppStart()
    }

    @Test
    fun laterRefreshesRestoreOrdersFromTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID gives the app a device id, which Robolectric's settings lack by
        // default.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(Looper.getMainLooper()).idle()
        PayManager.instance.recordStore.addRecord(PurchaseRecord("sub_yearly", "order-1", 0L))
        DataJobManager.isFirstRun = true
        DataJobManager.refreshData(app)
        shadowOf(Looper.getMainLooper()).idle()
        // The first run skips the order query, so the local record still counts.
        assertTrue(PayManager.instance.isPremium)
        DataJobManager.refreshData(app)
        shadowOf(Looper.getMainLooper()).idle()
        // The store owns no purchase, so the local record goes.
        assertFalse(PayManager.instance.isPremium)
    }
}
