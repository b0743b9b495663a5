/*
 * Checks a placement by testing whether the dragged view and the event's view still overlap after
 * each rect is shrunk around its center to its scaled size. A pass brings the event's view to the
 * front.
 */
package app.mellarex.action

import android.graphics.Rect
import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

/**
 * passes when actionView does not overlap the view of the event's viewId,
 * both rects shrunk to their scaled size around the center;
 * then that view is brought to front
 * */
class OverlapAction(
    adapter: GameLayoutAdapter,
    event: GameEvent,
    target: GameViewTarget,
    actionView: View
) : GameEventAction(adapter, event, target, actionView) {
    override fun check(): Boolean {
        val layout = adapter.layout ?: return false
        val view = layout.findViewById<View>(event.viewId)
        // Layout bounds ignore translation, so only the scale of each view is applied.
        val childRect =
            Rect(view.left, view.top, view.right, view.bottom)

        val scaleHalfX = view.scaleX * childRect.width() * 0.5f
        val scaleHalfY = view.scaleY * childRect.height() * 0.5f
        // The inset is (w − w·scale)/2. Width 200 at scale 0.5 gives an inset of 50, leaving a
        // centered width of 100. A scale above 1 gives a negative inset and widens the rect.
        val childInsetX = ((childRect.width() - 2 * scaleHalfX) * 0.5f).toInt()
        val childInsetY = ((childRect.height() - 2 * scaleHalfY) * 0.5f).toInt()
        childRect.left += childInsetX
        childRect.top += childInsetY
        childRect.right -= childInsetX
        childRect.bottom -= childInsetY

        val itemRect = Rect(actionView.left, actionView.top, actionView.right, actionView.bottom)
        val ischildRectScaleHalfX = actionView.scaleX * itemRect.width() * 0.5f
        val ischildRectScaleHalfY = actionView.scaleY * itemRect.height() * 0.5f
        val itemInsetX = ((itemRect.width() - 2 * ischildRectScaleHalfX) * 0.5f).toInt()
        val itemInsetY = ((itemRect.height() - 2 * ischildRectScaleHalfY) * 0.5f).toInt()
        itemRect.left += itemInsetX
        itemRect.top += itemInsetY
        itemRect.right -= itemInsetX
        itemRect.bottom -= itemInsetY

        val childRight = childRect.right
        val childLeft = childRect.left
        val childBottom = childRect.bottom
        val childTop = childRect.top
        val itemRight = itemRect.right
        val itemLeft = itemRect.left
        val itemBottom = itemRect.bottom
        val itemTop = itemRect.top
        // The comparisons are strict, so rects that only share an edge don't overlap.
        val overlapX = !(childRight <= itemLeft || childLeft >= itemRight)
        val overlapY = !(childBottom <= itemTop || childTop >= itemBottom)
        if (overlapX && overlapY) {
            return false
        }
        // Reorders the layout's children so this view draws above the others.
        view.bringToFront()
        return true
    }
}
