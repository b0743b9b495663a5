/*
 * On a picked date, shows it in the profile dialog's date field via formatDateTime(date, false)
 * and enables the sure button.
 */
package app.palm.listener

import app.analysis.util.formatDateTime
import app.anim.picker.date.DateSelectListener
import com.zalrelin.bottle.page.palm.ProfileAlertDialog

class DateUpdateListener(val dialog: ProfileAlertDialog) : DateSelectListener {
    override fun onDateSelected(date: Long) {
        dialog.binding.date.text = formatDateTime(date, false)
        dialog.enableSureButton()
    }
}
