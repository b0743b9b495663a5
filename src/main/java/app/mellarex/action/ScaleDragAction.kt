/*
 * Handles a game event by moving the view named by event.viewId to a point given as fractions of
 * the layout size.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * Event 8: the event's view moves to the event position (layout fractions).
 */
class ScaleDragAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        val layout = adapter.layout ?: return false
        val view = layout.findViewById<View>(event.viewId) ?: return false
        // Fractions become pixels truncated by toInt. For example, x 0.5 on a 1080-wide layout
        // gives 540.
        layout.scrollViewTo(view, (event.x * layout.width).toInt(), (event.y * layout.height).toInt())
        return true
    }
}
