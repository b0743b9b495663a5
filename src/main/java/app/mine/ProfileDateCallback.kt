/*
 * When a date is picked, writes it as text into the profile's date field using
 * AppUtils.formatDateTime with false. It also marks that field selected and calls
 * setButtonsSelected(true) on the activity.
 */
package app.mine

import com.zalrelin.bottle.page.mine.MyProfileActivity
import app.analysis.util.AppUtils
import app.anim.picker.date.DateSelectListener

class ProfileDateCallback(private val activity: MyProfileActivity) : DateSelectListener {

    override fun onDateSelected(newDate: Long) {
        activity.binding.date.text = AppUtils.formatDateTime(newDate, false)
        activity.binding.date.isSelected = true
        activity.setButtonsSelected(true)
    }

}
