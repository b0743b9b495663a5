package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import com.zalrelin.bottle.page.palm.ProfileAlertDialog

/**
 * Keeps the result action but overrides nothing from ProfileAlertDialog.Listener.
 */
class ProfileAlertListener(val holder: PalmAnalysisActivity.ResultShowAction) :
    ProfileAlertDialog.Listener {
}
