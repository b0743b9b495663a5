/*
 * Forwards a NumInputLayout confirmation and its text to the adapter's current game listener, if
 * one is set.
 */
package app.mellarex.action

import com.zalrelin.bottle.page.mellarex.NumInputLayout

class NumInputConfirmAction(private val adapter: GameLayoutAdapter) : (NumInputLayout, String) -> Unit {
    override fun invoke(layout: NumInputLayout, s: String) {
        adapter.gameListener?.onConfirm(layout, s)
    }
}
