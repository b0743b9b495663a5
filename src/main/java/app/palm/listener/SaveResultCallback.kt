/*
 * Turns a save outcome into a toast on the fragment's activity through showOnUiThread: the saved
 * string for true, the fail_to_save string for false.
 */
package app.palm.listener

import app.palm.listener.save.SaveStatusHost
import app.util.ToastHelper
import com.zalrelin.bottle.page.palm.PalmResultFragment
import com.test.seekme.R

class SaveResultCallback(val fragment: PalmResultFragment) : SaveStatusHost.SaveStatusListener {
    fun onSaveResult(result: Boolean) {
        if (result) {
            ToastHelper.showOnUiThread(fragment.appActivity, fragment.getString(R.string.saved))
        } else {
            ToastHelper.showOnUiThread(fragment.appActivity, fragment.getString(R.string.fail_to_save))
        }
    }
}
