package app.palm.listener

import com.zalrelin.bottle.page.palm.ResultShowAction
import com.zalrelin.bottle.page.palm.ProfileAlertDialog

/**
 * Shows the palm result once the profile dialog is done.
 */
class ProfileAlertListener(val holder: ResultShowAction) :
    ProfileAlertDialog.Listener {
    override fun startPalmPage() {
        holder.checkPalmCodesForShow()
    }
}
