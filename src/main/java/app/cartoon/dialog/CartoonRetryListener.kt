package app.cartoon.dialog

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class CartoonRetryListener(
    val fragmentHolder: CartoonRetryPrompt
) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick(dialog: PalmAlertDialog) {
        fragmentHolder.fragment.cartoonViewModel.setBusy(false)
        fragmentHolder.fragment.viewModel.updateState(1)
    }
}
