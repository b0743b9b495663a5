package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import com.zalrelin.bottle.page.palm.ProfileAlertDialog

/**
 * Shows the palm result once the profile dialog is done.
 */
class ProfileAlertListener(val holder: PalmAnalysisActivity.ResultShowAction) :
    ProfileAlertDialog.Listener {
    override fun startPalmPage() {
        holder.checkPalmCodesForShow()
    }
}
