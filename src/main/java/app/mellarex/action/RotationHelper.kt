package app.mellarex.action

import android.view.MotionEvent
import android.view.View
import com.zalrelin.bottle.page.mellarex.GameDragLayout
import kotlin.math.atan2

/**
 * One-finger rotation: a finger put on a view the listener accepts turns it around its centre;
 * lifting the finger reports action 11 with the rotation kept in 0..360.
 */
class RotationHelper private constructor(private val layout: GameDragLayout, private val listener: RotationListener) {

    interface RotationListener {
        fun canHandle(view: View): Boolean
    }

    private var view: View? = null
    private var lastAngle = 0f

    private fun angleOf(v: View, ev: MotionEvent): Float =
        Math.toDegrees(atan2((ev.y - (v.top + v.height / 2f)).toDouble(), (ev.x - (v.left + v.width / 2f)).toDouble())).toFloat()

    /** true when a down event lands on a view to rotate; the gesture is then this helper's. */
    fun onPointerDown(ev: MotionEvent): Boolean {
        if (ev.actionMasked != MotionEvent.ACTION_DOWN) return view != null
        view = null
        for (i in layout.childCount - 1 downTo 0) {
            val child = layout.getChildAt(i)
            if (ev.x >= child.left && ev.x < child.right && ev.y >= child.top && ev.y < child.bottom) {
                if (listener.canHandle(child)) {
                    view = child
                    lastAngle = angleOf(child, ev)
                }
                break
            }
        }
        return view != null
    }

    fun onTouchEvent(ev: MotionEvent): Boolean {
        val v = view ?: return onPointerDown(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val angle = angleOf(v, ev)
                v.rotation += angle - lastAngle
                lastAngle = angle
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view = null
                v.rotation = (v.rotation % 360 + 360) % 360
                if (ev.actionMasked == MotionEvent.ACTION_UP) layout.dragCallback?.adapter?.actionMarker?.handleAction(v, 11)
            }
        }
        return true
    }

    companion object {
        fun create(layout: GameDragLayout, listener: RotationListener) = RotationHelper(layout, listener)
    }
}
