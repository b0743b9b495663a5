package app.cartoon.dialog

import com.zalrelin.bottle.page.palm.PalmAlertDialog

class FaceCaptureConfirmListener(
    val fragmentHolder: FaceCapturePrompt
) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick(dialog: PalmAlertDialog) {
        fragmentHolder.fragment.postCameraState(true)
        fragmentHolder.fragment.viewModel.setBusy(false)
        fragmentHolder.fragment.showFragment(fragmentHolder.fragment.createCameraFragment())
    }
}
