/*
 * A do-nothing bounds action for applyWithSize when the default sizing is enough.
 */
package app.view.loading

import android.graphics.RectF

object EmptyRectAction : (RectF) -> Unit {
    override fun invoke(it: RectF) {
    }
}
