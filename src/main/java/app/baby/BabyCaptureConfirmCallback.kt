/*
 * On the dialog's second button, shows a newly created camera child fragment, then calls
 * updateFaceDialog with the owner and true.
 */
package app.baby

import com.zalrelin.bottle.page.baby.BabyCaptureImageFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class BabyCaptureConfirmCallback(val owner: BabyCaptureImageFragment) :
    PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.showChildFragment(owner.createCameraFragment())
        owner.updateFaceDialog(owner, true)
    }
}
