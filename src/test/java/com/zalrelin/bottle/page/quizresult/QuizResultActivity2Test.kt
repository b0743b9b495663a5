package com.zalrelin.bottle.page.quizresult

import app.testing.views
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.abtest.AbTestCache
import app.analysis.util.AppUtils
import app.api.ServerHosts
import app.pay.PayManager
import app.server.StandInServer
import app.testing.resetAppStart
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.zalrelin.bottle.page.about.UnlockDialogFragment
import com.zalrelin.bottle.page.doquiz.choice.QuizFragment
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizResultActivity2Test {
    private val server = StandInServer("../src/main/res/raw")
    private val app = RuntimeEnvironment.getApplication()
    private val pages = mutableListOf<FragmentActivity>()

    @After
    fun resetInit() {
        // The pages would still answer the next test's taps and events on the event bus.
        pages.flatMap { it.supportFragmentManager.fragments + it }.forEach(AppUtils::unregisterEventBus)
        // The finished quiz's record and the test's purchase would outlive this test in the shared store.
        MMKV.defaultMMKV().remove("key_quiz_record_id1007").remove("key_purchase_history").remove("like").remove("dialog_count").remove(AbTestCache.KEY_AB_CACHE)
        AbTestCache.cacheMap = null
        PayManager.instance.recordStore.addRecords(emptyList())
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    private fun idle(ms: Long = 0) = repeat(20) {
        shadowOf(app.mainLooper).idleFor(Duration.ofMillis(ms))
        Thread.sleep(25)
    }

    /** Home's "Who you are" category, whose first quiz (1007) needs a purchase, answered up to its result page. */
    private fun gatedResult(paid: Boolean, androidId: String = "a1b2c3"): QuizResultActivity2 {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        ServerHosts.baseUrl = server.start(0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { pages += it }
        idle()
        // Item 0 is the brain test, then the categories in order.
        views(main.window.decorView, R.id.zoom_layout)[2].performClick()
        val list = Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { pages += it }
        idle()
        // The list marks the quiz with a crown but starts it for an unpaid user like any other; it ignores a tap within 500 ms of the last.
        Thread.sleep(500)
        views(list.window.decorView, R.id.start_button).first { it.isShown }.performClick()
        idle(600)
        val quiz = list.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single()
        while (shadowOf(list).peekNextStartedActivity() == null) {
            quiz.requireView().findViewById<ViewGroup>(R.id.ll_options).getChildAt(0).performClick()
            idle(600)
        }
        val result = Robolectric.buildActivity(QuizResultActivity2::class.java, shadowOf(list).nextStartedActivity).setup().get().also { pages += it }
        idle(50)
        // A paying user (the store stand-in only answers unpaid, so the purchase is recorded here).
        if (paid) PayManager.instance.recordStore.addRecord(PurchaseRecord("sub_yearly", "order-1", 0L))
        result.findViewById<View>(R.id.cl_view_result).performClick()
        idle(250)
        return result
    }

    private fun rect(v: View) = IntArray(2).let { v.getLocationInWindow(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    @Test
    fun anUnpaidUserSeesTheGatedResultBlurredUnderItsUnlockButton() {
        val result = gatedResult(false)
        val mask = result.findViewById<ImageView>(R.id.premium_blur_mask)
        assertNotNull(mask.drawable)
        // The blurred copy lies over the answer and the details.
        assertTrue(rect(mask).contains(rect(result.findViewById(R.id.tv_quiz_answer))))
        assertTrue(rect(mask).contains(rect(result.findViewById(R.id.tv_quiz_detail))))
        (mask.parent as View).findViewById<View>(R.id.cl_view_result).performClick()
        idle()
        assertTrue(shadowOf(result).nextStartedActivity.component!!.className.startsWith("com.zalrelin.bottle.page.subscribe."))
    }

    @Test
    fun aPaidUserSeesTheGatedResult() {
        val result = gatedResult(true)
        assertNull(result.findViewById(R.id.premium_blur_mask))
        val answer = result.findViewById<TextView>(R.id.tv_quiz_answer)
        assertTrue(answer.text.isNotEmpty() && answer.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun leavingThePaywallUnpaidOffersToUnlockTheResultForARating() {
        // A fresh install, on a device whose Android id the AB server puts in the group with the unlock dialog on.
        MMKV.defaultMMKV().remove("like").remove("dialog_count")
        val result = gatedResult(false, "a1b2c4")
        val mask = result.findViewById<ImageView>(R.id.premium_blur_mask)
        (mask.parent as View).findViewById<View>(R.id.cl_view_result).performClick()
        idle()
        // The user leaves the paywall without buying.
        Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(result).nextStartedActivity).setup().get().also { pages += it }.onBackPressed()
        idle()
        val dialog = result.supportFragmentManager.findFragmentByTag("UnlockDialogFragment") as UnlockDialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding.confirmText.performClick()
        assertEquals("com.android.vending", shadowOf(result).nextStartedActivity.`package`)
        // The store page is given a moment, then the result shows.
        idle(100)
        assertFalse(mask.isShown)
    }
}
