/*
 * Base for the checks ActionFactory builds; each subclass decides pass or fail in check() from
 * these four values.
 */
package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameViewTarget

abstract class GameEventAction(
    val adapter: GameLayoutAdapter,
    val event: GameEvent,
    val target: GameViewTarget,
    val actionView: View
) {
    abstract fun check(): Boolean
}
