/*
 * Turns a SubModel's config into string codes for the sub_close report. A null config gives "0"
 * for the status, while the subtype and close delay become "null".
 */
package app.report.sub

import app.quiz.StatTracker
import app.subscribe.SubModel

object SubModelReporter {
    fun mapStatus(model: SubModel): String {
        return when (model.config?.pageStyle) {
            100 -> "1"
            101 -> "2"
            102 -> "3"
            103 -> "4"
            else -> "0"
        }
    }

    fun mapSubType(model: SubModel): String {
        val config = model.config
        // The parent style is used unless it is 0, in which case the page style is used instead;
        // for example, parentStyle 0 with pageStyle 9 gives "9", since values outside 1 to 7 fall
        // through to toString.
        val subType = if (config?.parentStyle == 0) config.pageStyle else config?.parentStyle
        return when (subType) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            6 -> "6"
            7 -> "7"
            else -> subType.toString()
        }
    }

    fun reportClose(model: SubModel) {
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("sub_close")
        tracker.entryName = model.config?.closeDelay.toString()
        tracker.statObjectName = mapStatus(model)
        tracker.tabName = mapSubType(model)
        tracker.locationName = model.entrance?.groupCode
        tracker.track(true, true)
    }
}
