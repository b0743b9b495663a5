/*
 * Handles the a(dvaId) callback that SdkInitializer registers, timing it against
 * TeldeVexHelper.startTime. It records resumeDuration and suspendDuration once each, while they
 * are still zero, and reports a suspend or non-suspend duration to StartupTracker. It then passes
 * the fetched object's f to CampaignManager and posts TeldeVexUpdateEvent.
 */
package app.pay.manager

import app.analysis.util.logDebugWithFlag
import app.analysis.util.postEvent
import app.data.event.TeldeVexUpdateEvent
import g.h.a.a.n

object BuyVideoListener : n {
    override fun a(dvaId: String?) {
        val teldeVex = TeldeVexHelper.fetchTeldeVex()
        if (teldeVex.a() && TeldeVexHelper.resumeDuration == 0L) {
            TeldeVexHelper.resumeDuration = System.currentTimeMillis() - TeldeVexHelper.startTime
        }
        if (teldeVex.e) {
            if (TeldeVexHelper.suspendDuration == 0L) {
                TeldeVexHelper.suspendDuration = System.currentTimeMillis() - TeldeVexHelper.startTime
                StartupTracker.reportSuspend(true, TeldeVexHelper.suspendDuration / 1000)
            }
        } else {
            // Integer division drops the remainder, so a startTime of 10,000 ms and a current time
            // of 13,500 ms give 3 seconds.
            val duration = (System.currentTimeMillis() - TeldeVexHelper.startTime) / 1000
            StartupTracker.reportSuspend(false, duration)
        }
        logDebugWithFlag(TeldeVexHelper, "BuySdkManager", "收到买量广播:$teldeVex")
        CampaignManager.matchCampaign(teldeVex.f)
        postEvent(TeldeVexUpdateEvent())
    }
}
