/*
 * Carries the config of the page being left and an optional success event. isSpecialConfig matches
 * page styles 100 to 103, and a null config gives false.
 */
package app.subscribe

import app.pay.model.SubSuccessEvent
import com.zalrelin.bottle.engine.subscribe.SubConfig

data class SubPageQuitEvent(
    val subConfig: SubConfig?,
    val subEvent: SubSuccessEvent?
) {

    fun hasSubEvent(): Boolean {
        return subEvent != null
    }

    fun isSpecialConfig(): Boolean {
        val pageStyle = subConfig?.pageStyle
        return pageStyle == 100 || pageStyle == 101 || pageStyle == 102 || pageStyle == 103
    }
}
