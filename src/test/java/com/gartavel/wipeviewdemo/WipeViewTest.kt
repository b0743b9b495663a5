/*
 * Checks that WipeView reports completion only once enough is wiped for the configured 0.9
 * threshold. The wipe helper lays out a fresh 40 by 40 view over a red drawable and drags across
 * each given row from x 0 to 40. It then lifts and counts completion callbacks while polling the
 * main looper for up to three seconds.
 */
package com.gartavel.wipeviewdemo

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WipeViewTest {

    private fun wipe(rows: List<Float>): Int {
        val view = WipeView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.RED))
        var completed = 0
        view.configure(0.9f) { completed++ }
        view.layout(0, 0, 40, 40)
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, rows[0], 0))
        rows.forEach { y ->
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0f, y, 0))
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40f, y, 0))
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40f, rows.last(), 0))
        val end = System.currentTimeMillis() + 3000
        while (completed == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return completed
    }

    @Test
    fun completesOnlyWhenEnoughIsWiped() {
        // One stroke along y 5 leaves most of the square untouched, so no callback comes; strokes
        // every 10 px from 0 to 40 pass the threshold, and the callback fires once.
        assertEquals(0, wipe(listOf(5f)))
        assertEquals(1, wipe(listOf(0f, 10f, 20f, 30f, 40f)))
    }
}
