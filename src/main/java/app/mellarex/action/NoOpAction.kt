/*
 * check returns true without reading the adapter, event, target or action view it was built with.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * Event 10: nothing to do; always passes.
 */
class NoOpAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        return true
    }
}
