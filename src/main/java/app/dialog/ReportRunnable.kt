/*
 * Posts a fresh Noop event through AppUtils.postEvent each time it runs.
 */
package app.dialog

import app.analysis.util.AppUtils

object ReportRunnable : Runnable {
    override fun run() {
        AppUtils.postEvent(Noop())
    }
}
