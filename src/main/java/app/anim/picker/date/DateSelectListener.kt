/*
 * Receives a picked date; DatePicker passes the millis of the chosen day's midnight.
 */
package app.anim.picker.date

interface DateSelectListener {
    fun onDateSelected(date: Long)
}
