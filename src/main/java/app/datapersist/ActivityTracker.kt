/*
 * Keeps ActivityHolder pointing at the most recently created or resumed AppCompatActivity,
 * ignoring other activity types. The remaining callbacks do nothing. Because the reference is
 * weak, readers must expect get() to return null.
 */
package app.datapersist

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.util.AppFlags
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is AppCompatActivity) return
        // Clears the old reference before replacing it, so code still holding that WeakReference
        // object sees null instead of the previous activity.
        ActivityHolder.currentActivity?.apply {
            if (get() != null) {
                clear()
            }
        }
        ActivityHolder.currentActivity = WeakReference(activity)
        val message = "Get Activity:$activity"
        if (AppFlags.enabled) {
            Log.d("ActivityProvider", message)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is AppCompatActivity) return
        if (ActivityHolder.currentActivity?.get() == null) {
            ActivityHolder.currentActivity = WeakReference(activity)
        } else if (ActivityHolder.currentActivity?.get() != activity) {
            ActivityHolder.currentActivity?.clear()
            ActivityHolder.currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
