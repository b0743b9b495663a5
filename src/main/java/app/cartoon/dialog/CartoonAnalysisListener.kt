package app.cartoon.dialog

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class CartoonAnalysisListener(
    val fragmentHolder: CartoonFailPrompt
) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick(dialog: PalmAlertDialog) {
        fragmentHolder.fragment.startAnalysis()
    }
}
