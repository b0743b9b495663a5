/*
 * Handles a game event by setting the target's current image resource on the acting view.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * Event 7: the acting image view shows the target image.
 */
class ScaleImageAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        // Fails with no change when the acting view is not an ImageView, or when the target's
        // resource id is 0 and so names no image.
        if (actionView !is android.widget.ImageView || target.curImgResId == 0) return false
        actionView.setImageResource(target.curImgResId)
        return true
    }
}
