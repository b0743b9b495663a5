package com.zalrelin.bottle.engine.business

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class Stat19ReceiverTest {
    @After
    fun resetInit() {
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    @Test
    fun reportsPremiumStateOnlyForItsAction() {
        val app = RuntimeEnvironment.getApplication()
        val receiver = Stat19Receiver()
        receiver.onReceive(app, Intent("other.action"))
        assertTrue(ShadowLog.getLogsForTag("Stat19").isEmpty())
        receiver.onReceive(app, Intent("com.test.seekme.stat19.receiver"))
        val line = ShadowLog.getLogsForTag("Stat19").single().msg.split("||")
        assertEquals("com.test.seekme", line[0])
        assertEquals("false", line[2])
    }
}
