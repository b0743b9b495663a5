/*
 * On the dialog's second action, clears the cartoon view model's busy flag first and then sets its
 * state to 1.
 */
package app.cartoon.dialog

import com.zalrelin.bottle.page.cartoon.FaceCaptureImageFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class CartoonRetryListener(
    val fragment: FaceCaptureImageFragment
) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        fragment.cartoonViewModel.busy = false
        fragment.cartoonViewModel.updateState(1)
    }
}
