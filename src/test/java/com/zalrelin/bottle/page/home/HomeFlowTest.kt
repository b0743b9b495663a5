/*
 * Exercises MainActivity's Home screen against StandInServer. A quiz card leads through
 * QuizzesActivity to a result page, refresh and load more call the quiz list endpoint, the crown
 * opens the paywall, and the banner's brain page opens the brain list. Each test calls openHome
 * first, which sets ANDROID_ID, points ServerHosts at the server and builds the activity. idle
 * mixes main-looper time with real sleeps, so both posted UI work and server replies from other
 * threads can finish.
 */
package com.zalrelin.bottle.page.home

import app.testing.views
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerHosts
import app.server.StandInServer
import app.testing.resetAppStart
import com.main.page.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.test.seekme.R
import com.zalrelin.bottle.page.doquiz.choice.QuizFragment
import com.zalrelin.bottle.page.doquiz.choice.QuizzesActivity
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {
    private val server = StandInServer("../src/main/res/raw")
    private val ctx = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    /**
     * There are twenty rounds of ms looper time plus 25 ms of real sleep, so idle(100) moves the
     * looper 2 s and sleeps about 0.5 s.
     */
    private fun idle(ms: Long = 0) {
        for (i in 0 until 20) {
            shadowOf(ctx.mainLooper).idleFor(Duration.ofMillis(ms))
            Thread.sleep(25)
        }
    }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        ServerHosts.baseUrl = server.start(0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single() fails if Home is missing or appears twice.
        return main to main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    @Test
    fun homeQuizOpensQuizAndAllAnswersLeadToResult() {
        val (main, home) = openHome()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A 20000-pixel-tall layout gives the list child views for cards below the first screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // The first cards open palm and baby screens; a choice quiz opens QuizzesActivity.
        val quizIntent = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.container) }.firstNotNullOf {
            it.performClick()
            idle(100)
            shadowOf(main).nextStartedActivity?.takeIf { i -> i.component!!.className == QuizzesActivity::class.java.name }
        }

        val quiz = Robolectric.buildActivity(QuizzesActivity::class.java, quizIntent).setup().get()
        idle(600)
        val fragment = quiz.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single()
        var answered = 0
        // Each question gets its first option until some activity starts; the cap of 50 makes a
        // quiz that never ends fail instead of looping forever.
        while (shadowOf(quiz).peekNextStartedActivity() == null && answered < 50) {
            // canSelect is called directly with the option instead of a tap.
            fragment.canSelect(fragment.quizPageViewModel.getActiveQuestion()!!.options.first()!!)
            answered++
            idle(600)
        }
        // More than one answer shows the quiz went past its first question.
        assertTrue(answered > 1)
        assertTrue(shadowOf(quiz).nextStartedActivity.component!!.className.contains("QuizResult"))
    }

    @Test
    fun refreshReloadsLoadMoreStopsAtLastPageAndCrownOpensPaywall() {
        val (main, home) = openHome()
        val refresh = home.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val first = home.dataList.size
        // This is a lambda, so each call counts the /quiz/list requests made up to that moment.
        val lists = { server.requests.count { it.contains("/quiz/list") } }
        assertTrue(refresh.autoRefresh())
        idle(500)
        // The refresh must leave two list requests in all and a layout back at rest.
        assertEquals(2, lists())
        assertEquals(RefreshState.None, refresh.state)
        // The bundled category fits one page, so load more asks for nothing and ends.
        assertTrue(refresh.autoLoadMore())
        idle(500)
        // Load more adds no request.
        assertEquals(2, lists())
        assertEquals(RefreshState.None, refresh.state)
        // The list keeps its first size.
        assertEquals(first, home.dataList.size)
        home.requireView().findViewById<View>(R.id.vip_image).performClick()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun bannerShowsItsArtAndItsBrainPageOpensTheBrainTests() {
        val (main, home) = openHome()
        // The banner turns a page every 5 s; the brain game is its third page.
        var brain: View? = null
        // There are up to 8 checks with 5 s of main-looper time after each one, enough for several
        // 5 s page turns.
        for (i in 0 until 8) {
            // A page counts as shown when its visible rect is as wide as the view, so a page cut
            // by the pager edge is skipped.
            brain = views(home.requireView(), R.id.brain_layout).firstOrNull { v -> Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width } }
            if (brain != null) break
            idle(250)
        }
        // The brain art must have loaded into its ImageView.
        assertNotNull(brain!!.findViewById<ImageView>(R.id.iv_brain_banner).drawable)
        brain.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(QuizListActivity::class.java.name, intent.component!!.className)
        // The brain page opens the list with category_id brain.
        assertEquals("brain", intent.getStringExtra("category_id"))
    }
}
