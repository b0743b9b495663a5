/*
 * Tests BrainGameManager attached to a FrameLayout inside a bare Activity under Robolectric,
 * checking the pass or fail flag that each level reports through resultCallback. Every test goes
 * through play, which binds one level's config from BrainGameRepository, runs the main looper so
 * the level's views exist, performs a scripted action, and then advances the looper so any delayed
 * report reaches the callback. Actions either click views found by numeric id inside the
 * GameDragLayout that the manager adds, or send synthetic MotionEvent sequences built by touch. A
 * null result means the level reported nothing for that action.
 */
package com.zalrelin.bottle.page.mellarex

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.analysis.util.BrainGameRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrainGameManagerTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity,
     * manager, layout and result list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val group = FrameLayout(activity).also { activity.setContentView(it) }
    private val manager = BrainGameManager(group)
    /**
     * The manager must have added its GameDragLayout as the group's first child while it was being
     * constructed; otherwise this cast fails when the test class is created.
     */
    private val layout = group.getChildAt(0) as GameDragLayout
    /**
     * result holds only the latest report and is reset by each play, while results collects every
     * report so a test can count them.
     */
    private var result: Boolean? = null
    private val results = ArrayList<Boolean>()

    init {
        // The first callback argument is ignored, and only the passed flag is recorded in both
        // fields.
        manager.resultCallback = { _, passed -> result = passed; results += passed }
    }

    /** Opens the level with the given config id, plays it and gives the reported result. */
    private fun play(game: Int, id: String, action: () -> Unit): Boolean? {
        // Reset so that a level which reports nothing returns null rather than an earlier play's
        // result.
        result = null
        manager.bindGameConfig(BrainGameRepository.buildGameConfigs("brain_game_$game").first { it.id == id })
        // Runs the tasks queued on the main looper, so the bound level's views are created before
        // the action looks them up.
        shadowOf(Looper.getMainLooper()).idle()
        action()
        // idleFor advances Robolectric's clock by three seconds of virtual time, which runs any
        // delayed feedback before result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return result
    }

    /**
     * Sends one gesture to the layout: the first point is ACTION_DOWN, the last is ACTION_UP and
     * any points between are ACTION_MOVE, all sharing one down time and spaced 20 ms apart. Four
     * points get event times down, +20, +40 and +60. A single point would be sent as DOWN only.
     */
    private fun touch(vararg points: Pair<Float, Float>) {
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, action, x, y, 0))
        }
    }

    /**
     * Looks up views by the integer ids the level assigns, such as 0 and 1; the cast to T only
     * takes effect where the result is used.
     */
    private fun <T : View> view(id: Int): T = layout.findViewById(id)

    @Test
    fun tapsTheRightView() {
        assertEquals(true, play(1, "1") { view<View>(0).performClick() })
        assertEquals(false, play(1, "1") { view<View>(1).performClick() })
    }

    @Test
    fun aQuickSecondTapDecidesAlone() {
        results.clear()
        // a wrong tap, then the right one before the wrong one's feedback is over
        assertEquals(true, play(1, "1") { view<View>(1).performClick(); view<View>(0).performClick() })
        assertEquals(listOf(true), results)
    }

    @Test
    fun checksTheSelectedNumber() {
        // pick builds an action that clicks the plus button of selector view 6 the given number of
        // times and then confirms. Level 2 accepts the value reached after six clicks and rejects
        // the one after five.
        val pick = { times: Int -> { val s = view<NumSelectorLayout>(6); repeat(times) { s.plusView.performClick() }; s.confirmView.performClick(); Unit } }
        assertEquals(true, play(1, "2", pick(6)))
        assertEquals(false, play(1, "2", pick(5)))
    }

    /**
     * Uses the view's left, right, top and bottom, which are in its parent's coordinates, the same
     * frame as the touches sent to layout.
     */
    private fun centre(id: Int) = view<View>(id).run { (left + right) / 2f to (top + bottom) / 2f }

    @Test
    fun checksTheDropPlace() {
        // the apple (view 1) dragged onto the plate (view 0), or just a little
        val drag = { toPlate: Boolean -> {
            val (x, y) = centre(1)
            val (px, py) = if (toPlate) centre(0) else x + 5f to y + 10f
            // Down at the apple, a 20 px move downward, then a move to the target and the up
            // there, with the target offset 20 px down as well. In the miss case the finger ends
            // only at (x+5, y+30).
            touch(x to y, x to y + 20f, px to py + 20f, px to py + 20f)
        } }
        assertEquals(true, play(7, "31", drag(true)))
        assertEquals(false, play(7, "31", drag(false)))
    }

    @Test
    fun givesEachFruitAPlateOfItsOwn() {
        // the apple, banana and melon (views 3, 4, 5) dragged onto the given plates (views 0, 1, 2)
        val serve = { plates: List<Int> -> {
            // zip pairs the fruits with the plates in order, so the plates 2, 0, 1 give apple to
            // 2, banana to 0 and melon to 1, with one gesture per fruit.
            listOf(3, 4, 5).zip(plates).forEach { (fruit, plate) ->
                val (x, y) = centre(fruit)
                val (px, py) = centre(plate)
                touch(x to y, x to y + 20f, px to py, px to py)
            }
        } }
        assertEquals(true, play(7, "34", serve(listOf(2, 0, 1))))
        // all three on one plate: the fruits go back and the level stays open
        assertEquals(null, play(7, "34", serve(listOf(0, 0, 0))))
    }

    @Test
    fun checksTheRotation() {
        // the bottle (view 1) turned half a circle around its centre, or a little
        val turn = { half: Boolean -> {
            val (x, y) = centre(1)
            // r is a third of the bottle's height and serves as the radius of the finger's path.
            // The half turn goes from above the centre, past its right side, to below it, and ends
            // 1 px left of the bottom point. The short turn only slides r/3 sideways at the top.
            val r = view<View>(1).height / 3f
            if (half) touch(x to y - r, x + r to y, x to y + r, x - 1 to y + r)
            else touch(x to y - r, x + r / 3 to y - r, x + r / 3 to y - r)
        } }
        assertEquals(true, play(8, "37", turn(true)))
        assertEquals(false, play(8, "37", turn(false)))
    }

    @Test
    fun joinsTwoHalvesWithTwoFingers() {
        // Every event shares one time. Pointer 0 goes down on half 0, then ACTION_POINTER_DOWN
        // with index 1 shifted into the action adds pointer 1 on half 1. A single MOVE brings each
        // pointer by d, so both reach the midpoint x0 + (x1 - x0) / 2. No UP event is sent.
        val join = {
            val (x0, y0) = centre(0)
            val (x1, y1) = centre(1)
            val d = (x1 - x0) / 2
            val down = SystemClock.uptimeMillis()
            fun send(action: Int, vararg p: Pair<Float, Float>) = layout.dispatchTouchEvent(MotionEvent.obtain(down, down, action, p.size,
                Array(p.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
                Array(p.size) { MotionEvent.PointerCoords().apply { x = p[it].first; y = p[it].second } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
            send(MotionEvent.ACTION_DOWN, x0 to y0)
            send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0 to y0, x1 to y1)
            send(MotionEvent.ACTION_MOVE, x0 + d to y0, x1 - d to y1)
            Unit
        }
        assertEquals(true, play(7, "35", join))
        // a tap is not an action of this level: nothing is judged
        assertEquals(null, play(7, "35") { view<View>(0).performClick() })
    }
}
