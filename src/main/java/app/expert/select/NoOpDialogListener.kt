/*
 * Dialog action listener whose onClick2 has an empty body.
 */
package app.expert.select

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class NoOpDialogListener : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {}
}
