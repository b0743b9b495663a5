package app.mine

import com.zalrelin.bottle.page.mine.MyPalmFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class PalmDialogDismissListener(private val fragment: MyPalmFragment) : PalmAlertDialog.OnDialogActionListener {

    /**
     * The second button hands control back to the fragment's onDialogConfirm.
     */
    override fun onClick2(dialog: PalmAlertDialog) {
        fragment.onDialogConfirm()
    }

}
