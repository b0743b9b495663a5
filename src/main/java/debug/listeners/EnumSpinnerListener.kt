/*
 * Stores in DebugActivity.entrance the SubEntrance value whose ordinal equals the selected spinner
 * position.
 */
package debug.listeners

import android.view.View
import android.widget.AdapterView
import app.pay.SubEntrance
import com.zalrelin.bottle.page.debug.DebugActivity

class EnumSpinnerListener(val activity: DebugActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position at or beyond the number of enum values throws ArrayIndexOutOfBoundsException.
        activity.entrance = SubEntrance.values()[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
