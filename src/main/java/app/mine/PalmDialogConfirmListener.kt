/*
 * When the dialog's second action is clicked, posts a PalmCancelDeleteEvent carrying true through
 * AppUtils.
 */
package app.mine

import com.zalrelin.bottle.page.palm.PalmAlertDialog
import app.analysis.util.AppUtils
import event.PalmCancelDeleteEvent

class PalmDialogConfirmListener : PalmAlertDialog.OnDialogActionListener {

    override fun onClick2(dialog: PalmAlertDialog) {
        AppUtils.postEvent(PalmCancelDeleteEvent(true))
    }

}
