package app.camera

import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.yanzhenjie.permission.AndPermission

/**
 * On click, opens the app's permission settings page for the owner with request code 201: AndPermission
 * picks the vendor's own page and falls back to the default settings page.
 */
class PermissionSettingsClickListener(val owner: com.zalrelin.bottle.engine.camera.AbsCameraFragment) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        // 按设备厂商打开对应的权限设置页，找不到时退回默认设置页
        AndPermission.with(owner.activity).runtime().setting().start(201)
    }
}
