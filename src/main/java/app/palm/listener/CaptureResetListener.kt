/*
 * On the dialog's second-button click, puts the capture activity back into "state_capturing" and
 * calls showGuideDialog with false.
 */
package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.zalrelin.bottle.page.palm.PalmCaptureActivity

class CaptureResetListener(val owner: PalmCaptureActivity) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.setState("state_capturing")
        owner.showGuideDialog(false)
    }
}
