package app.lib.core.widget.picker

import android.app.DatePickerDialog
import android.content.Context
import app.analysis.util.AppUtils
import app.anim.picker.date.DateSelectListener
import java.util.Calendar

/**
 * A date dialog bounded by minDate and maxDate (millis). The picked day goes to the listener as
 * the millis of its midnight.
 */
class DatePicker(
    private val context: Context?,
    private val listener: DateSelectListener,
    private val minDate: Long,
    private val maxDate: Long
) {
    private var dialog: DatePickerDialog? = null

    /** The picked day reaches onPicked formatted as "yyyy-MM-dd". */
    constructor(context: Context?, onPicked: (String) -> Unit, minDate: Long, maxDate: Long) : this(
        context, object : DateSelectListener {
            override fun onDateSelected(date: Long) = onPicked(AppUtils.formatDateTime(date, false))
        }, minDate, maxDate
    )

    /** Opens the dialog at the given "yyyy-MM-dd" date, or at maxDate when it can't be read. */
    fun setDate(date: String) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = try {
            AppUtils.parseDateTime(date, false)
        } catch (e: Exception) {
            maxDate
        }
        release()
        dialog = DatePickerDialog(
            context!!, { _, year, month, day ->
                val picked = Calendar.getInstance()
                picked.clear()
                picked.set(year, month, day)
                listener.onDateSelected(picked.timeInMillis)
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = minDate
            datePicker.maxDate = maxDate
            show()
        }
    }

    fun release() {
        dialog?.dismiss()
        dialog = null
    }
}
