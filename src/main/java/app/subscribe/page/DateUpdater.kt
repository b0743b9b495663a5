/*
 * Takes a time picked in a date picker, shows it formatted on the activity's date view, marks the
 * date chosen, then refreshes the continue state.
 */
package app.subscribe.page

import app.analysis.util.AppUtils
import app.anim.picker.date.DateSelectListener
import com.zalrelin.bottle.page.subscribe.InformationActivity

class DateUpdater(
    private val activity: InformationActivity
) : DateSelectListener {

    override fun onDateSelected(time: Long) {
        activity.binding.date.text = AppUtils.formatDateTime(time, false)
        activity.dateSelected = true
        activity.binding.date.isSelected = true
        activity.updateContinueState()
    }

}
