/*
 * Maps the period spinner on the debug screen to DebugActivity.note, and clears the query-days
 * field on every selection.
 */
package debug.listeners

import android.view.View
import android.widget.AdapterView
import com.zalrelin.bottle.page.debug.DebugActivity

class DebugPeriodListener(val activity: DebugActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Subscription period as an ISO 8601 duration
        activity.note = when (position) {
            // Positions 0, 1 and 2 give one week, one month and one year; any other position falls
            // back to one month.
            0 -> "P1W"
            1 -> "P1M"
            2 -> "P1Y"
            else -> "P1M"
        }
        activity.binding.etQueryDays.setText("")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
