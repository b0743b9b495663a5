/*
 * Runs end-to-end Robolectric tests that start MainActivity against a StandInServer reading the
 * app's raw resources. The tests walk from Home's brain game category into GameSolveFragment,
 * through its passed dialog, the result page and the next level, and also cover when the list show
 * time is recorded and how tips are spent. Screens are checked both through views and through
 * pixels of the drawn decor view, which needs native graphics mode. Server replies come back from
 * other threads, so idle alternates looper runs with short real sleeps. resetInit stops the
 * server, clears the base URL and calls resetAppStart after each test.
 */
package com.zalrelin.bottle.page.mellarex

import app.testing.views
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import app.api.ServerHosts
import app.server.StandInServer
import app.testing.resetAppStart
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.choice.QuizzesActivity
import com.zalrelin.bottle.page.quizresult.QuizResultActivity2
import com.zalrelin.bottle.page.quizz.QuizListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameSolveFragmentTest {
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun resetInit() {
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    /**
     * Runs twenty rounds, each advancing the main looper by ms of virtual time and then sleeping
     * 20 ms of wall time, about 400 ms of real time in all. This gives work posted from background
     * threads time to reach the looper and run.
     */
    private fun idle(ms: Long = 150) = repeat(20) {
        shadowOf(app.mainLooper).idleFor(Duration.ofMillis(ms))
        Thread.sleep(20)
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The window as drawn. */
    private fun screen(activity: Activity): Bitmap {
        // Draws the whole decor view into a new ARGB_8888 bitmap of the decor's size, so each
        // pixel shows whatever view ends up on top at that point.
        val decor = activity.window.decorView
        return Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
    }

    /** Starts the app on Home, served by the stand-in server. */
    private fun openHome(): MainActivity {
        // A fixed ANDROID_ID is set before MainActivity is built, so the device id read at start
        // is the same in each run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The server's base URL goes into ServerHosts before the activity starts, so the
        // activity's first requests reach it.
        ServerHosts.baseUrl = server.start(0)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** Opens level 1 from Home's brain game category and gives its game fragment. */
    private fun open(): GameSolveFragment {
        val main = openHome()
        // Home's first category item is the brain game.
        views(main.window.decorView, R.id.zoom_layout)[0].performClick()
        // The click only records an intent on the main activity's shadow, so the list activity is
        // built by hand from that intent.
        val list = Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // Of the start_button views found, the first one that is shown is clicked.
        views(list.window.decorView, R.id.start_button).first { it.isShown }.performClick()
        idle()
        // single fails if no GameSolveFragment, or more than one, is attached to the list.
        return list.supportFragmentManager.fragments.filterIsInstance<GameSolveFragment>().single()
    }

    @Test
    fun levelOneShowsItsResultPageWhoseNextLevelOpensLevelTwo() {
        val game = open()
        assertEquals("1/5", game.binding.tvProgressHint.text.toString())
        // The level is drawn on screen as it draws itself: no layer over it.
        val apple = game.binding.flGameContainer.findViewById<View>(0)
        val own = Bitmap.createBitmap(apple.width, apple.height, Bitmap.Config.ARGB_8888).also { apple.draw(Canvas(it)) }
        val at = Rect().also { apple.getGlobalVisibleRect(it) }
        val self = own.getPixel(apple.width / 2, apple.height / 2)
        val drawn = screen(game.requireActivity()).getPixel(at.centerX(), at.centerY())
        // Compares red, green and blue (shifts 16, 8 and 0) of the apple's own centre pixel with
        // the screen pixel at the same spot, allowing each channel a difference below 8. Alpha is
        // not compared.
        assertTrue(listOf(16, 8, 0).all { abs((self shr it and 255) - (drawn shr it and 255)) < 8 })
        // level 1: the apple is the answer
        apple.performClick()
        idle()
        val dialog = game.passedDialog.requireView()
        assertEquals(app.getString(R.string.game_number, 1), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        idle()
        assertEquals("2/5", game.binding.tvProgressHint.text.toString())
        // the other puzzles, reported passed as the engine reports them
        repeat(4) {
            // Calls the manager's callback directly, as a passed report would arrive. Levels 2 to
            // 4 (it 0 to 2) then click next in the dialog, while level 5 gets no click and leads
            // on to the result activity.
            game.gameManager!!.resultCallback("", true)
            idle()
            if (it < 3) game.passedDialog.requireView().findViewById<View>(R.id.btn_positive).performClick()
            idle()
        }
        // Finishing all five levels of the first game leaves the stored game level at 2.
        assertEquals(2, BrainGameRepository.getGameLevel())
        val result = Robolectric.buildActivity(QuizResultActivity2::class.java, shadowOf(game.requireActivity()).nextStartedActivity).setup().get()
        idle(250)
        // The next-level button shows its word on screen: the right half of the button has ink.
        val next = result.findViewById<View>(R.id.btn_next_level)
        val r = Rect().also { assertTrue(next.getGlobalVisibleRect(it)) }
        val shot = screen(result)
        // Counts the pixels in the right half of the button whose red channel is below 128; at
        // least one such dark pixel must exist.
        assertTrue((r.centerX() until r.right).sumOf { x -> (r.top until r.bottom).count { y -> Color.red(shot.getPixel(x, y)) < 128 } } > 0)
        // The storage permission is granted before save is clicked, so the save path can write and
        // show the saved toast.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        result.findViewById<View>(R.id.iv_quiz_save).performClick()
        idle()
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast())
        next.performClick()
        idle()
        val level2 = shadowOf(result).nextStartedActivity
        assertEquals(QuizzesActivity::class.java.name, level2.component!!.className)
        // The started intent is unpacked by AppUtils.parseQuizInput and QuizSolveContract to read
        // its quiz id, which must be brain_game_2.
        assertEquals("brain_game_2", QuizSolveContract.getContract(AppUtils.parseQuizInput(level2)!!.extras)!!.quizId)
    }

    @Test
    fun theLevelsWaitCountsFromTheFirstBrainListOnly() {
        val main = openHome()
        // Item 0 is the brain test, then the categories in order.
        views(main.window.decorView, R.id.zoom_layout)[2].performClick()
        // Each list is closed again, so that it answers no later test's start taps on the event bus.
        Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(main).nextStartedActivity).setup().destroy()
        // Opening a list for a category other than the brain game leaves the list show time at 0.
        assertEquals(0L, BrainGameRepository.getListShowTime())
        Thread.sleep(500)
        views(main.window.decorView, R.id.zoom_layout)[0].performClick()
        Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(main).nextStartedActivity).setup().destroy()
        // Only once the brain game list, item 0, has opened is a nonzero show time stored.
        assertTrue(BrainGameRepository.getListShowTime() > 0)
    }

    @Test
    fun aTipCostsOneAndNoneLeftOpensThePaywall() {
        val game = open()
        // Seeds exactly one tip in MMKV before the tip button is clicked.
        MMKV.defaultMMKV().encode("key_game_tips_amount", 1)
        game.binding.llTips.performClick()
        idle()
        val tip = game.childFragmentManager.findFragmentByTag("PalmAlertDialog") as DialogFragment
        assertEquals(app.getString(R.string.tip_1), tip.requireView().findViewById<TextView>(R.id.tv_msg).text.toString())
        // The first click shows the tip_1 text in the PalmAlertDialog and drops the count shown to
        // 0.
        assertEquals("0", game.binding.tvTipsCount.text.toString())
        tip.dismiss()
        game.binding.llTips.performClick()
        idle()
        assertEquals(0, BrainGameRepository.getTipsAmount())
        // With no tips left, the second click starts an activity from the subscribe package and
        // the amount stays at 0.
        assertTrue(shadowOf(game.requireActivity()).nextStartedActivity.component!!.className.startsWith("com.zalrelin.bottle.page.subscribe."))
    }
}
