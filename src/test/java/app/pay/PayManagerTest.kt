package app.pay

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.pay.model.PayListener
import app.pay.model.SubPeriod
import app.pay.model.SubStatus
import app.subscribe.SubModel
import app.subscribe.SubOwner
import app.subscribe2.BillingResponse
import com.test.seekme.R
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayManagerTest {
    // SdkInitializer runs once per process; the next test's BottleApplication must run it again.
    @After
    fun resetInit() {
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }


    @Test
    fun unpaidStoreKeepsUserFreeAndPurchaseFails() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: SubStatus? = null
        val model = SubModel.newHolder().instance.apply {
            subOwner = SubOwner(activity)
            entrance = SubEntrance.QUIZ
            payInfo = object : PayListener.PurchaseCallback {
                override fun onPurchaseResult(status: SubStatus, record: PurchaseRecord?) {
                    result = status
                }
            }
        }
        model.applySku(PayManager.instance.skuManager.findSkuByPeriod(SubPeriod.YEARLY, false)!!)
        shadowOf(Looper.getMainLooper()).idle()
        val unavailable = BillingResponse.BILLING_UNAVAILABLE
        assertEquals(SubStatus.failure(unavailable.code, unavailable.message), result)
        assertEquals(app.getString(R.string.sub_fail_account_reason), ShadowToast.getTextOfLatestToast())
        assertFalse(PayManager.instance.isPremium)
    }
}
