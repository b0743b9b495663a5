/*
 * Dismisses the given PalmAlertDialog when its onClick2 action fires.
 */
package app.mellarex.action

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class DismissDialogListener2 : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        dialog.dismiss()
    }
}
