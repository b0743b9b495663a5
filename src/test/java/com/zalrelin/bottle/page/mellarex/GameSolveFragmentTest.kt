package com.zalrelin.bottle.page.mellarex

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.analysis.util.BrainGameRepository
import app.pay.manager.SdkInitializer
import app.pay.manager.StatFlags
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.page.doquiz.choice.QuizzesActivity
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.quizresult.QuizResultActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameSolveFragmentTest {
    @After
    fun resetInit() {
        SdkInitializer.inited = false
        StatFlags.initialized = false
    }

    private fun idle(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private val app = RuntimeEnvironment.getApplication()

    /** Opens brain game 1 the way the app does and gives its game fragment. */
    private fun open(): GameSolveFragment {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        QuizzesActivity.start(host, BrainGameRepository.buildQuizContent("brain_game_1"), QuizPageEntrance.FROM_CATEGORY)
        val quizzes = Robolectric.buildActivity(QuizzesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        return quizzes.supportFragmentManager.fragments.first { it is GameSolveFragment } as GameSolveFragment
    }

    @Test
    fun solvingEveryLevelOpensTheResultPage() {
        val game = open()
        assertEquals("1/5", game.binding.tvProgressHint.text.toString())
        // level 1: the apple is the answer
        game.binding.flGameContainer.findViewById<View>(0).performClick()
        idle()
        val dialog = game.passedDialog.requireView()
        assertEquals(app.getString(R.string.game_number, 1), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        idle()
        assertEquals("2/5", game.binding.tvProgressHint.text.toString())
        // the other levels, reported passed as the engine reports them
        repeat(4) {
            game.gameManager!!.resultCallback("", true)
            idle()
            if (it < 3) game.passedDialog.requireView().findViewById<View>(R.id.btn_positive).performClick()
            idle()
        }
        assertEquals(QuizResultActivity2::class.java.name, shadowOf(game.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(2, BrainGameRepository.getGameLevel())
    }

    @Test
    fun aTipCostsOneAndNoneLeftOpensThePaywall() {
        val game = open()
        MMKV.defaultMMKV().encode("key_game_tips_amount", 1)
        game.binding.llTips.performClick()
        idle()
        val tip = game.childFragmentManager.findFragmentByTag("PalmAlertDialog") as DialogFragment
        assertEquals(app.getString(R.string.tip_1), tip.requireView().findViewById<TextView>(R.id.tv_msg).text.toString())
        assertEquals("0", game.binding.tvTipsCount.text.toString())
        tip.dismiss()
        game.binding.llTips.performClick()
        idle()
        assertEquals(0, BrainGameRepository.getTipsAmount())
        assertTrue(shadowOf(game.requireActivity()).nextStartedActivity.component!!.className.startsWith("com.zalrelin.bottle.page.subscribe."))
    }
}
