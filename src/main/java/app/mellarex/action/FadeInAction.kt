/*
 * Fades in the view named by the event's viewId: it becomes fully transparent, is made visible,
 * then animates to opaque. check fails only when the adapter has no layout or that view isn't
 * found.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * Event 0: the event's view fades in.
 */
class FadeInAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        val view = adapter.layout?.findViewById<View>(event.viewId) ?: return false
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).start()
        return true
    }
}
