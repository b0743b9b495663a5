package app.mellarex.action

import com.zalrelin.bottle.page.mellarex.NumSelectorLayout

/**
 * Forwards a confirmed number choice to the game listener; dropped while gameListener is null.
 */
class NumSelectorCallback(private val adapter: GameLayoutAdapter) : (NumSelectorLayout, String) -> Unit {
    override fun invoke(layout: NumSelectorLayout, s: String) {
        adapter.gameListener?.onConfirm(layout, s)
    }
}
