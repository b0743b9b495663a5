/*
 * Reads the device's Android ID from secure settings through the application's content resolver.
 */
package app.util

import android.provider.Settings
import app.analysis.util.getApp

object DeviceUtils {

    fun getAndroidId(): String =
        Settings.Secure.getString(getApp().getContentResolver(), Settings.Secure.ANDROID_ID)

}
