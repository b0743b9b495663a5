/*
 * On the dialog's second-button click, finishes the owning palm analysis activity, closing that
 * screen.
 */
package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.zalrelin.bottle.page.palm.PalmAnalysisActivity

class AlertFinishListener(val owner: PalmAnalysisActivity) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.finish()
    }
}
