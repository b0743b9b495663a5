package com.zalrelin.bottle.page.quizresult

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.analysis.util.BrainGameRepository
import app.quiz.input.QuizInputFactory
import com.test.seekme.R
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.mellarex.GameFinishFragment
import com.zalrelin.bottle.page.mellarex.GameResultFragment
import com.zalrelin.bottle.widget.ThemeTextView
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
class QuizResultActivity2Test {
    @After
    fun resetInit() {
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    @Test
    fun finishedGameShowsItsLevelResult() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = BrainGameRepository.buildQuizContent("brain_game_1")
        val input = QuizInputFactory.createFromContract(QuizPageEntrance.FROM_CATEGORY, content as QuizSolveContract)
        QuizResultActivity2.launch(host, input, ViewLocation())
        val result = Robolectric.buildActivity(QuizResultActivity2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragments = result.supportFragmentManager.fragments
        assertTrue(fragments.single() is GameFinishFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val page = result.supportFragmentManager.fragments.first { it is GameResultFragment }
        assertEquals(app.getString(R.string.result_msg_1), page.requireView().findViewById<ThemeTextView>(R.id.tv_level_title).text.toString())
    }
}
