/*
 * Checks a drag-and-drop event by testing where the dragged view's top-left corner landed against
 * the target's fractional ranges. On a hit it snaps the view to the event's position through the
 * layout.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

class DragAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    /**
     * fails when the item's left is outside the target's x range;
     * when its top is inside the y range too, scrolls the item to the event position
     * */
    override fun check(): Boolean {
        // With no layout attached, the check passes without moving anything.
        val layout = adapter.layout ?: return true
        var layoutWidth = layout.width
        var layoutHeight = layout.height
        val gameView = adapter.findGameViewById(actionView.id)
        if (gameView != null) {
            // Flag 1 makes x fractions scale by the layout height. With a 1080×1920 layout and
            // xRange 0.1..0.3, the bounds become 192..576 instead of 108..324.
            if (gameView.widthPercentDependent == 1) {
                layoutWidth = layout.height
            }
            // Flag 0 makes y fractions scale by the layout width.
            if (gameView.heightPercentDependent == 0) {
                layoutHeight = layout.width
            }
        }
        val childX = actionView.x
        val childY = actionView.y
        val maxX = target.xRange.endInclusive * layoutWidth
        val maxY = target.yRange.endInclusive * layoutHeight
        val minX = target.xRange.start * layoutWidth
        val minY = target.yRange.start * layoutHeight
        val insideX = childX in minX..maxX
        val insideY = childY in minY..maxY
        if (!insideX) {
            return false
        }
        if (insideY) {
            // The snap point uses the same swapped dimensions as the range test, so event.x 0.5
            // lands at 960 in the example above.
            layout.scrollViewTo(
                actionView,
                (event.x * layoutWidth).toInt(),
                (event.y * layoutHeight).toInt()
            )
        }
        // A y miss still passes; the view just isn't snapped.
        return true
    }
}
