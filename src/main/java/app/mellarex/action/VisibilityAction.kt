/*
 * Handles a game event by showing or hiding the view named by event.viewId.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * Events 4 and 5: 4 shows the event's view, 5 hides it.
 */
class VisibilityAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        val view = adapter.layout?.findViewById<View>(event.viewId) ?: return false
        // Any event code other than 4 sets GONE, so the view is hidden and also stops taking
        // layout space.
        view.visibility = if (event.event == 4) View.VISIBLE else View.GONE
        return true
    }
}
