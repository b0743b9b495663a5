/*
 * Follows the alarm the app schedules at startup for the stat19.receiver action. The test fires it
 * and reads the single line the receiver logs under tag Stat19, with fields split on ||. Setting
 * ANDROID_ID and idling the main looper lets startup finish scheduling before the alarm is looked
 * up.
 */
package com.zalrelin.bottle.engine.business

import android.app.AlarmManager
import android.provider.Settings
import app.testing.resetAppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class Stat19ReceiverTest {
    @After
    fun resetInit() {
        resetAppStart()
    }

    @Test
    fun startupAlarmReachesTheReceiver() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(app.mainLooper).idle()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "com.test.seekme.stat19.receiver" }
        // Clearing the log first lets single() see only the line this firing writes.
        ShadowLog.clear()
        alarms.fireAlarm(alarm)
        shadowOf(app.mainLooper).idle()
        val line = ShadowLog.getLogsForTag("Stat19").single().msg.split("||")
        assertEquals("com.test.seekme", line[0])
        assertEquals("false", line[2])
    }
}
