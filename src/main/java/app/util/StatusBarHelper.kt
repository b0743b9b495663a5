/*
 * Sets the status-bar look for an activity. resetStatusBar gives an opaque white bar drawn by the
 * window, and setStatusBarMode asks for dark status-bar icons by one of three routes chosen by
 * mode. Modes 0 and 1 reach vendor window flags through reflection, and any other mode uses the
 * platform light-status-bar flag. The helper is a single lazily created shared instance.
 */
package app.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status bar look: mode 0 = MIUI dark icons, 1 = Flyme dark icons, otherwise the API 23 light status bar. */
class StatusBarHelper private constructor() {

    fun resetStatusBar(activity: Activity) {
        val window = activity.window
        // Translucent status has to be cleared and system-bar background drawing enabled, or the
        // statusBarColor set below is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.WHITE
    }

    fun setStatusBarMode(activity: Activity, mode: Int): Boolean {
        val window = activity.window
        return try {
            when (mode) {
                0 -> {
                    // The class is present only on some builds. Where it is missing, forName
                    // throws and the method returns false.
                    val params = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params)
                    window.javaClass.getMethod("setExtraFlags", Int::class.java, Int::class.java).invoke(window, flag, flag)
                }
                1 -> {
                    val attrs = window.attributes
                    val dark = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val flags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                    dark.isAccessible = true
                    flags.isAccessible = true
                    // The OR keeps the existing vendor flags and adds the dark-icon bit. Writing
                    // the attributes back makes the window apply them.
                    flags.setInt(attrs, flags.getInt(attrs) or dark.getInt(null))
                    window.attributes = attrs
                }
                else -> window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        val instance by lazy { StatusBarHelper() }
    }
}
