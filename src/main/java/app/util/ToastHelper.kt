/*
 * Shows short toasts through one shared Toast built on the application context, so later calls
 * update it instead of creating new ones. String resources are resolved first, and showOnUiThread
 * moves the call onto the main thread when needed.
 */
package app.util

import android.app.Activity
import android.os.Looper
import android.widget.Toast
import app.analysis.util.AppUtils

object ToastHelper {

    private var toast: Toast? = null
    private var lastMessage: String? = null
    private var lastShowTime: Long = 0
    private var currentTime: Long = 0

    // Reuses a single Toast; a changed message replaces the shown text
    fun show(message: String) {
        if (null == toast) {
            toast = Toast.makeText(AppUtils.getApp(), message, Toast.LENGTH_SHORT)
            toast?.show()
            lastShowTime = System.currentTimeMillis()
        } else {
            currentTime = System.currentTimeMillis()
            // A repeated message is shown again only if the clock has moved on since lastShowTime.
            if (message == lastMessage) {
                if (currentTime - lastShowTime > 0) {
                    toast?.show()
                }
            } else {
                lastMessage = message
                toast?.setText(message)
                toast?.show()
            }
        }
        lastShowTime = currentTime
    }

    fun show(resourceId: Int) {
        show(AppUtils.getApp().getString(resourceId))
    }

    fun showOnUiThread(activity: Activity, message: String) {
        // Equal loopers mean the caller is already on the main thread; otherwise the call is
        // queued to the activity's UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            show(message)
        } else {
            activity.runOnUiThread(ShowRunnable(message))
        }
    }

    private class ShowRunnable internal constructor(private val message: String) : Runnable {

        override fun run() {
            show(message)
        }
    }
}
