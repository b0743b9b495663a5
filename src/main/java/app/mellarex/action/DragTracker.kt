package app.mellarex.action

import android.graphics.Rect
import android.view.View
import com.zalrelin.bottle.page.mellarex.GameDragLayout

/**
 * Two-finger combine: each finger drags its own combinable view; once the two views touch they are
 * joined, reported with action 8, and then move together under one finger.
 */
class DragTracker private constructor(val layout: GameDragLayout, val listener: ChildListener?) {

    interface ChildListener {
        fun isCombinable(view: View?): Boolean
    }

    var enabled = false
    var pointerCount = 0
    var downX = 0f
    var downY = 0f
    val pointerViews = arrayOfNulls<View>(2)
    val lastX = FloatArray(2)
    val lastY = FloatArray(2)
    private val combined = ArrayList<View>()

    /** The joined views, or else the combinable view under the finger. */
    val attachedViews: List<View>
        get() = if (combined.isNotEmpty()) combined
        else listOfNotNull(findChildAt(downX.toInt(), downY.toInt())?.takeIf { listener?.isCombinable(it) == true })

    /** The top visible child under (x, y), or null. */
    fun findChildAt(x: Int, y: Int): View? {
        for (i in layout.childCount - 1 downTo 0) {
            val child = layout.getChildAt(i)
            if (child.visibility == View.VISIBLE && x >= child.left && x < child.right && y >= child.top && y < child.bottom) return child
        }
        return null
    }

    /** Joins the two dragged views when they touch, and reports it once. */
    fun combineIfTouching() {
        val view0 = pointerViews[0] ?: return
        val view1 = pointerViews[1] ?: return
        if (combined.isNotEmpty()) return
        if (Rect.intersects(Rect(view0.left, view0.top, view0.right, view0.bottom), Rect(view1.left, view1.top, view1.right, view1.bottom))) {
            combined.add(view0)
            combined.add(view1)
            layout.dragCallback?.adapter?.actionMarker?.handleAction(view0, 8)
        }
    }

    companion object {
        fun create(layout: GameDragLayout, listener: ChildListener) = DragTracker(layout, listener)
    }
}
