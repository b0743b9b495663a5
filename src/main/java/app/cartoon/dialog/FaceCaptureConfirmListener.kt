/*
 * On the dialog's second action, posts a camera state of true, clears the view model's busy flag,
 * and then shows a newly created camera fragment, in that order.
 */
package app.cartoon.dialog

import com.zalrelin.bottle.page.cartoon.FaceCaptureImageFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class FaceCaptureConfirmListener(
    val fragment: FaceCaptureImageFragment
) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        fragment.postCameraState(true)
        fragment.cartoonViewModel.busy = false
        fragment.showFragment(fragment.createCameraFragment())
    }
}
