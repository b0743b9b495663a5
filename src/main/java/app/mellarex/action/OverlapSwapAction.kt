/*
 * Handles a game event by hiding a visible game view that the dropped acting view overlaps, and
 * reports whether one was found. The overlap test uses layout bounds (left, top, right, bottom),
 * so any translation of either view does not count.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * Event 1: a view dropped on another visible game view takes its place; the one beneath is hidden.
 */
class OverlapSwapAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        val layout = adapter.layout ?: return false
        val rect = android.graphics.Rect(actionView.left, actionView.top, actionView.right, actionView.bottom)
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            // Skips the acting view itself, views that are not visible, and children the adapter
            // maps to no game view.
            if (child == actionView || child.visibility != View.VISIBLE || adapter.findGameView(child) == null) continue
            if (android.graphics.Rect.intersects(rect, android.graphics.Rect(child.left, child.top, child.right, child.bottom))) {
                // Only the first overlapping child in child order is hidden, and the loop stops
                // there, so further overlaps stay visible.
                child.visibility = View.GONE
                return true
            }
        }
        return false
    }
}
