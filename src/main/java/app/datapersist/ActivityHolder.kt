/*
 * Process-wide slot holding a weak reference to the latest AppCompatActivity, kept current by
 * ActivityTracker.
 */
package app.datapersist

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

object ActivityHolder {
    var currentActivity: WeakReference<AppCompatActivity>? = null
}
