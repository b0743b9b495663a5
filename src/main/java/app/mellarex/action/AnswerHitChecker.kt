/*
 * Checks whether a dragged view has landed inside its answer zone. The zone comes from the
 * config's answer entry for the view's id and is stored as fractions of the drag layout's width
 * and height.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

object AnswerHitChecker : HitChecker {

    // true when actionView's position lies in the answer range for its id, scaled to the layout size
    fun isInsideTarget(
        config: GameConfigBean,
        adapter: GameLayoutAdapter,
        actionView: View, input: String
    ): Boolean {
        fun getTarget(view: View, event: GameConfigBean): GameViewTarget? {
            // A missing entry gives null, and the method then falls through to false.
            return event.answer[view.id] as GameViewTarget?
        }
        getTarget(actionView, config)?.let { target ->
            val layout = adapter.layout ?: return false
            // x and y include translation and mark the view's top-left corner, not its center.
            val childX = actionView.x
            val childY = actionView.y
            // With xRange 0.2..0.4 on a 1000-px-wide layout, the bounds are 200..400, so x = 250
            // passes.
            val maxX = target.xRange.endInclusive * layout.width
            val maxY = target.yRange.endInclusive * layout.height
            val minX = target.xRange.start * layout.width
            val minY = target.yRange.start * layout.height
            val insideX = childX in minX..maxX
            val insideY = childY in minY..maxY
            return insideX && insideY
        }
        return false
    }
}
