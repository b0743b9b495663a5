/*
 * Forwards a WipeView callback to the game manager as action 12 for that view.
 */
package app.mellarex.action

import com.gartavel.wipeviewdemo.WipeView

class WipeShowAction(
    private val adapter: GameLayoutAdapter,
    private val wipeView: WipeView
) : () -> Unit {
    override fun invoke() {
        adapter.gameListener?.manager?.handleAction(wipeView, 12)
    }
}
