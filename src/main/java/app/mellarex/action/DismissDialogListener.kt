/*
 * Dismisses the given PalmAlertDialog when onClick2 fires, and does nothing else.
 */
package app.mellarex.action

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class DismissDialogListener : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        dialog.dismiss()
    }
}
