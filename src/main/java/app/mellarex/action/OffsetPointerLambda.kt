package app.mellarex.action

import android.view.MotionEvent
import androidx.core.view.ViewCompat

/**
 * Moves the view held by pointer i by that pointer's move since the last event.
 */
class OffsetPointerLambda(private val tracker: DragTracker, private val event: MotionEvent) {
    fun offsetPointer(i: Int) {
        if (i >= event.pointerCount) return
        val view = tracker.pointerViews[i] ?: return
        val dx = (event.getX(i) - tracker.lastX[i]).toInt()
        val dy = (event.getY(i) - tracker.lastY[i]).toInt()
        ViewCompat.offsetLeftAndRight(view, dx)
        ViewCompat.offsetTopAndBottom(view, dy)
        tracker.lastX[i] = tracker.lastX[i] + dx
        tracker.lastY[i] = tracker.lastY[i] + dy
        tracker.combineIfTouching()
    }
}
