/*
 * Dialog action listener whose onClick2 does nothing, so the click triggers no extra action.
 */
package app.camera

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class NoOpDialogListener : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
    }
}
