package app.lib.core.widget.picker

import android.app.AlertDialog
import android.content.Context
import android.widget.NumberPicker
import app.anim.ruler.listener.ValueChangeCallback

/**
 * A number dialog from min to max; the value confirmed with OK goes to the listener. type tells
 * the field (1 height, 2 weight) and changes nothing here.
 */
class RangePicker(
    private val context: Context,
    private val listener: ValueChangeCallback,
    private val min: Int,
    private val max: Int,
    private val defaultValue: Int,
    val type: Int
) {
    /** Opens at the shown value, or at the default when it is not a number. */
    fun show(value: String) {
        val picker = NumberPicker(context)
        picker.minValue = min
        picker.maxValue = max
        picker.value = value.toFloatOrNull()?.toInt() ?: defaultValue
        AlertDialog.Builder(context)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onValueChanged(picker.value.toFloat()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
