/*
 * Copies the pageStyle of the selected spinner entry into DebugActivity.style.
 */
package debug.listeners

import android.view.View
import android.widget.AdapterView
import com.zalrelin.bottle.page.debug.DebugActivity

class ItemSpinnerListener(val activity: DebugActivity, val items: MutableList<out Any>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Every entry in items must be a DebugActivity.PageStyle, and every position must index
        // into items, otherwise the cast or the lookup throws.
        activity.style = (items[position] as DebugActivity.PageStyle).pageStyle
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
