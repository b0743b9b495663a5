/*
 * Decides whether a dropped view sits on the target view named by its answer entry, which is
 * looked up by the dropped view's id.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

/**
 * true when the dropped view's centre lies on its answer's target view (targetViewId).
 */
object PositionMatchChecker : HitChecker {
    fun matches(config: GameConfigBean, adapter: GameLayoutAdapter, actionView: View, input: String): Boolean {
        // A view id with no answer entry, or a missing layout, gives false.
        val target = config.answer[actionView.id] ?: return false
        val targetView = adapter.layout?.findViewById<View>(target.targetViewId) ?: return false
        // x and y include translation, so the centre follows a dragged view. For example, x 100
        // and width 40 give centreX 120.
        val centerX = actionView.x + actionView.width / 2f
        val centerY = actionView.y + actionView.height / 2f
        // Both ranges are closed, so a centre exactly on the target's edge counts as a match.
        return centerX in targetView.x..targetView.x + targetView.width
            && centerY in targetView.y..targetView.y + targetView.height
    }
}
