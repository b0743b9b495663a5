/*
 * Decides whether a dragged view may leave its layout by finding its GameView in the adapter;
 * views with no matching item answer false.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.page.mellarex.GameDragLayout

class DragOutsideChecker(override val adapter: GameLayoutAdapter) : GameDragLayout.DragCallback {
    override fun canDragOutside(gameView: View): Boolean {
        val gameData = adapter.findGameView(gameView)
        return gameData?.enableDragOutside ?: false
    }
}
