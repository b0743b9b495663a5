/*
 * Finishes the activity, then suppresses the exit transition by passing zero animation ids.
 */
package app.transition

import android.app.Activity

/**
 * 动画结束后关闭页面
 */
class FinishRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
