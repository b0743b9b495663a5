package com.zalrelin.bottle.page.quizresult

import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.util.AppUtils
import app.api.ServerHosts
import app.pay.PayManager
import app.pay.manager.SdkInitializer
import app.pay.manager.StatFlags
import app.server.StandInServer
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.choice.QuizzesActivity
import org.junit.After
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

    private var quizId: String? = null

    @After
    fun resetInit() {
        // The finished quiz's record and the test's purchase would outlive this test in the shared store.
        MMKV.defaultMMKV().remove("key_quiz_record_id$quizId").remove("key_purchase_history")
        PayManager.instance.recordStore.addRecords(emptyList())
        server.stop()
        ServerHosts.baseUrl = null
        SdkInitializer.inited = false
        StatFlags.initialized = false
    }

    private fun idle(ms: Long = 0) = repeat(20) {
        shadowOf(app.mainLooper).idleFor(Duration.ofMillis(ms))
        Thread.sleep(25)
    }

    /** Home's first choice quiz, as one that needs a purchase, answered up to its result page. */
    private fun gatedResult(paid: Boolean): QuizResultActivity2 {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        ServerHosts.baseUrl = server.start(0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val quizIntent = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.container) }.firstNotNullOf {
            it.performClick()
            idle(100)
            shadowOf(main).nextStartedActivity?.takeIf { i -> i.component!!.className == QuizzesActivity::class.java.name }
        }
        // No bundled quiz needs a purchase yet, so this one is marked as one that does.
        val quiz = QuizSolveContract.getContract(AppUtils.parseQuizInput(quizIntent)!!.extras) as QuizContentBean
        quiz.quiz!!.purchase = true
        quizId = quiz.quiz_id
        val solve = Robolectric.buildActivity(QuizzesActivity::class.java, quizIntent).setup().get()
        idle(600)
        while (shadowOf(solve).peekNextStartedActivity() == null) {
            solve.findViewById<ViewGroup>(R.id.ll_options).getChildAt(0).performClick()
            idle(600)
        }
        val result = Robolectric.buildActivity(QuizResultActivity2::class.java, shadowOf(solve).nextStartedActivity).setup().get()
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
}
