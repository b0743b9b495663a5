/*
 * Sets DebugActivity.locale to the locales entry at the selected spinner position, so the array
 * must follow the spinner's order and length.
 */
package debug.listeners

import android.view.View
import android.widget.AdapterView
import com.zalrelin.bottle.page.debug.DebugActivity
import java.util.Locale

class LocaleSpinnerListener(val activity: DebugActivity, val locales: Array<Locale>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.locale = locales[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
