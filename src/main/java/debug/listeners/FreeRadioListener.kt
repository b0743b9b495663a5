/*
 * Sets DebugActivity.debugFlag to true only while free_select is the checked button, and to false
 * for any other id.
 */
package debug.listeners

import android.widget.RadioGroup
import com.zalrelin.bottle.page.debug.DebugActivity
import com.test.seekme.R

class FreeRadioListener(val activity: DebugActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.debugFlag = (checkedId == R.id.free_select)
    }
}
