/*
 * Logs the event name locally, then sends the name and bundle to Firebase Analytics through the
 * application context's instance.
 */
package app.analytics

import android.os.Bundle
import app.analysis.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 描述:Firebase事件统计
 */
object FirebaseEventTracker {
    fun logEvent(data: Bundle, eventName: String) {
        AppUtils.logRecord(this@FirebaseEventTracker, "Firebase", "上传打点事件:$eventName")
        FirebaseAnalytics.getInstance(AppUtils.getApp(this)).logEvent(eventName, data)
    }
}
