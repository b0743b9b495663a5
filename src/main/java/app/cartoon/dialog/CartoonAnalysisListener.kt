/*
 * Dialog listener that starts the fragment's cartoon analysis when the dialog's second action is
 * clicked.
 */
package app.cartoon.dialog

import com.zalrelin.bottle.page.cartoon.CartoonAnalysisFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class CartoonAnalysisListener(
    val fragment: CartoonAnalysisFragment
) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        fragment.startAnalysis()
    }
}
