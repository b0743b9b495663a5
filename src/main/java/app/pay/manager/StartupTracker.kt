/*
 * Reports startup statistics through StatTracker, tagging each report with "1" for a new user and
 * "2" otherwise, taken from StatFlags.newUser. reportSuspend does nothing once the hp_sus_time
 * flag is stored in MMKV. That flag is written only after a suspend report, so non-suspend reports
 * can repeat until a suspend report is made.
 */
package app.pay.manager

import app.quiz.StatTracker
import com.tencent.mmkv.MMKV

object StartupTracker {
    fun hasFlag(flag: String): Boolean {
        return MMKV.defaultMMKV().decodeBool(flag)
    }

    fun flagValue(): String {
        return if (StatFlags.newUser)
            "1"
        else
            "2"
    }

    fun reportSuspend(suspend: Boolean, duration: Long) {
        if (hasFlag("hp_sus_time")) return
        val s = if (suspend) "1" else "2"
        val track = StatTracker.createPrefixU()
        track.withEvent("hp_sus_time")
        track.entryName = s
        track.tabName = flagValue()
        track.locationName = duration.toString()
        track.report(true)
        if (suspend) {
            MMKV.defaultMMKV().encode("hp_sus_time", true)
        }
    }

    /**
     * delay is sent as text in entryName, and suspend as "1" or "2" in locationName.
     */
    fun reportStartup(delay: Int, suspend: Boolean) {
        val track = StatTracker.createPrefixU()
        track.withEvent("startup_video")
        track.tabName = flagValue()
        track.locationName = if (suspend) "1" else "2"
        track.entryName = delay.toString()
        track.report(true)
    }
}
