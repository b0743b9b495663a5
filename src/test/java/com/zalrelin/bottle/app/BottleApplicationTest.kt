package com.zalrelin.bottle.app

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.provider.Settings
import app.data.job.DataJobManager
import app.pay.PayManager
import app.pay.manager.PaymentState
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }


    @Test
    fun startsAndRunsEachInitStep() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BottleApplication)
        assertSame(app, BottleApplication.getApplication())
        assertTrue(MMKV.defaultMMKV().decodeBool("key_user_first_enter"))
        assertNotNull(PaymentState.client)
        assertTrue(EventBus.getDefault().isRegistered(DataJobManager))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertTrue(alarms.isNotEmpty())
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertTrue(jobs.any { it.id == 2000 })
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(app.mainLooper).idle()
        assertFalse(PayManager.instance.isPremium)
    }
}
