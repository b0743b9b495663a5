/*
 * Sends a sub_switch_carousel stat each time the banner page index changes. The stat is tagged
 * with that index, the mapped sub type and the entrance group code.
 */
package app.subscribe.banner

import androidx.lifecycle.Observer
import app.quiz.StatTracker
import app.report.sub.SubModelReporter

class BannerChangeObserver<T>(private val holder: VideoBannerHolder) : Observer<Int> {

    override fun onChanged(t: Int?) {
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("sub_switch_carousel")
        // A null index becomes the text "null" through string templating.
        tracker.entryName = "$t"
        tracker.tabName = SubModelReporter.mapSubType(holder.subModel)
        tracker.locationName = holder.subModel.entrance?.groupCode
        tracker.report(true)
    }
}
