/*
 * Maps a GameEvent's numeric code to the GameEventAction subclass whose check() judges that event.
 * Every branch passes the same adapter, event, target and view to the action's constructor.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

object ActionFactory {
    // picks the check for the event code; unknown codes give no action
    fun createAction(
        config: GameConfigBean,
        adapter: GameLayoutAdapter,
        event: GameEvent,
        target: GameViewTarget,
        actionView: View
    ): GameEventAction? {
        // Codes 2 and 3, negative codes and codes above 10 match no branch, so this null is
        // returned for them.
        var action: GameEventAction? = null
        when (event.event) {
            0 -> {
                action = FadeInAction(adapter, event, target, actionView)
            }
            1 -> {
                action = OverlapSwapAction(adapter, event, target, actionView)
            }
            // Codes 4 and 5 both build a VisibilityAction with identical arguments.
            4 -> {
                action = VisibilityAction(adapter, event, target, actionView)
            }
            5 -> {
                action = VisibilityAction(adapter, event, target, actionView)
            }
            6 -> {
                action = DragAction(adapter, event, target, actionView)
            }
            7 -> {
                action = ScaleImageAction(adapter, event, target, actionView)
            }
            8 -> {
                action = ScaleDragAction(adapter, event, target, actionView)
            }
            9 -> {
                action = OverlapAction(adapter, event, target, actionView)
            }
            // Code 10 still yields a non-null action, unlike the codes that match no branch.
            10 -> {
                action = NoOpAction(adapter, event, target, actionView)
            }
        }
        return action
    }
}
