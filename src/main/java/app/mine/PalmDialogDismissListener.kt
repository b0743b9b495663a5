package app.mine

import com.zalrelin.bottle.page.mine.MyPalmFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class PalmDialogDismissListener(private val fragment: MyPalmFragment) : PalmAlertDialog.OnDialogActionListener {

    /**
     * The confirm button deletes the stored palm through the fragment.
     */
    override fun onClick2(dialog: PalmAlertDialog) {
        fragment.deletePalm()
    }

}
