/*
 * Checks that starting the application runs each startup step, judged by their effects: a
 * first-enter flag in MMKV, DataJobManager registered on the default EventBus, a repeating alarm
 * and a pending job with id 2000. Robolectric builds the manifest's application before each test,
 * so the test only reads the resulting state.
 */
package com.zalrelin.bottle.app

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import app.data.job.DataJobManager
import app.testing.resetAppStart
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottleApplicationTest {
    // SdkInitializer runs once per process; the next test's BottleApplication must run it again.
    @After
    fun resetInit() {
        resetAppStart()
    }


    @Test
    fun startsAndRunsEachInitStep() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(MMKV.defaultMMKV().decodeBool("key_user_first_enter"))
        assertTrue(EventBus.getDefault().isRegistered(DataJobManager))
        // The statistics upload alarm repeats every 8 hours.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // 8 * 3600 * 1000L is 28,800,000 ms, and the L keeps the product a Long to match interval.
        assertTrue(alarms.any { it.interval == 8 * 3600 * 1000L })
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertTrue(jobs.any { it.id == 2000 })
    }
}
