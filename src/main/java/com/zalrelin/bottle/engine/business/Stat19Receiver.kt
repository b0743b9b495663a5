/*
 * Reports stats to Settings2 when it receives its own broadcast action. For each matching
 * broadcast it reads the AB test variant, caching it on this instance, along with the page size,
 * premium flag and new-user flag. It then builds statInfo from the device id and the package of
 * the default home screen app. When AppFlags.enabled is true, the same text is written to logcat
 * and appended to DebugLog.entries.
 */
package com.zalrelin.bottle.engine.business

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.util.Log
import app.analysis.util.AppUtils
import app.pay.manager.StatFlags
import app.core.data.abtest.ABTest
import app.data.config.ConfigProvider
import app.pay.PayManager
import debug.listeners.DebugLog
import app.util.AppFlags
import com.zalrelin.bottle.app.BottleApplication
import sdk.common.DeviceUtils
import sdk.stat.Settings2

class Stat19Receiver : BroadcastReceiver() {
    private var reported: Boolean = false
    private var abTestGroup: String? = null
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent also returns here, since its null action never equals the string.
        if (intent?.action != "com.test.seekme.stat19.receiver") return
        if (!reported) {
            reported = true
        }
        AppUtils.logDebug(this, "DataJobManager", "Stat19Receiver -> 开始上传19协议数据")
        if (abTestGroup == null) {
            abTestGroup = ABTest.getInstance().getVariant()
        }
        val pageSize = ConfigProvider.getPageSize()
        val group = abTestGroup
        val isPremium = PayManager.instance.isPremium
        val isNewUser = StatFlags.newUser
        // statInfo is "" + "||" + device id + "||" + launcher package; a null package is appended
        // as the text "null", giving "||<device id>||null".
        val statInfo = StringBuilder().append("").append("||")
            .append(DeviceUtils.getDeviceId(BottleApplication.getApplication()))
            .append("||")
            .append(run {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                // With flags 0, resolveActivity returns the default home activity, or the system
                // chooser when no default is set.
                val resolveInfo: ResolveInfo? = BottleApplication.getApplication()
                    .getPackageManager()
                    .resolveActivity(intent, 0)
                val packageName = resolveInfo?.activityInfo?.packageName
                // The chooser belongs to the package "android", so that case is treated the same
                // as no launcher.
                if (packageName == null || packageName == "android") {
                    null
                } else packageName
            }).toString()
        Settings2.getInstance(BottleApplication.getApplication())
            .report(
                "com.test.seekme",
                pageSize.toString(),
                isPremium,
                false,
                group,
                isNewUser,
                statInfo
            )
        val message = "上传19协议:$statInfo"
        // Debug output only; the report above is sent either way.
        if (AppFlags.enabled) {
            Log.d("StatSdkManger", message)
            DebugLog.entries.add(DebugLog.LogEntry("StatSdkManger", message))
        }
    }
}
