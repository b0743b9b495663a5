/*
 * On the dialog's second-button click, asks the owning palm analysis activity to request the palm
 * result.
 */
package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.zalrelin.bottle.page.palm.PalmAnalysisActivity

class AlertCloseListener(val owner: PalmAnalysisActivity) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.requestPalmResult()
    }
}
