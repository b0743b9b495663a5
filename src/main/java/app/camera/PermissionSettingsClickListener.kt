package app.camera

import android.content.Intent
import com.zalrelin.bottle.page.palm.PalmAlertDialog

/**
 * On click, builds a vendor-specific intent for the owner's permission page and launches it.
 */
class PermissionSettingsClickListener(val owner: PermissionOwner) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick(dialog: PalmAlertDialog) {
        val source = ((g.o.a.b.a(owner.outer) as g.o.a.c).a() as g.o.a.j.f).a
        val settingPage = g.o.a.j.h.a(source)
        // 按设备厂商打开对应的权限设置页，找不到时退回默认设置页
        var intent: Intent
        // Vendors are matched by case-sensitive substring in this order, so the first branch that
        // matches wins.
        if (g.o.a.j.h.a.b.contains("huawei")) {
            val context = settingPage.a.a()
            intent = Intent()
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
            if (!g.o.a.j.h.a.a(context, intent)) {
                intent = g.o.a.j.h.a.a(context)
            }
        } else if (g.o.a.j.h.a.b.contains("xiaomi")) {
            val context = settingPage.a.a()
            // The later attempts reuse this intent, so its action and the extra_pkgname extra stay
            // set on every class tried.
            intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.putExtra("extra_pkgname", context.packageName)
            if (!g.o.a.j.h.a.a(context, intent)) {
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                if (!g.o.a.j.h.a.a(context, intent)) {
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    if (!g.o.a.j.h.a.a(context, intent)) {
                        intent = g.o.a.j.h.a.a(context)
                    }
                }
            }
        } else if (g.o.a.j.h.a.b.contains("oppo")) {
            val context = settingPage.a.a()
            intent = Intent()
            // The package extra key differs per vendor ("packageName", "packagename",
            // "extra_pkgname"), so keep each key exactly as written.
            intent.putExtra("packageName", context.packageName)
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity")
            if (!g.o.a.j.h.a.a(context, intent)) {
                // This is the same intent with a new class, so the packageName extra carries over.
                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity")
                if (!g.o.a.j.h.a.a(context, intent)) {
                    intent = g.o.a.j.h.a.a(context)
                }
            }
        } else if (g.o.a.j.h.a.b.contains("vivo")) {
            val context = settingPage.a.a()
            intent = Intent()
            intent.putExtra("packagename", context.packageName)
            intent.setClassName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
            )
            if (!g.o.a.j.h.a.a(context, intent)) {
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
                if (!g.o.a.j.h.a.a(context, intent)) {
                    intent = g.o.a.j.h.a.a(context)
                }
            }
        } else if (g.o.a.j.h.a.b.contains("meizu")) {
            val context = settingPage.a.a()
            intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.putExtra("packageName", context.packageName)
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
            if (!g.o.a.j.h.a.a(context, intent)) {
                intent = g.o.a.j.h.a.a(context)
            }
        } else {
            intent = g.o.a.j.h.a.a(settingPage.a.a())
        }
        // The same value 201 is passed for the chosen intent and for the fallback.
        try {
            settingPage.a.a(intent, 201)
        } catch (e: Exception) {
            val defaultIntent = g.o.a.j.h.a.a(settingPage.a.a())
            settingPage.a.a(defaultIntent, 201)
        }
    }
}
