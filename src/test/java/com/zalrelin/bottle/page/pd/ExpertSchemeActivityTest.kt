/*
 * Checks ExpertSchemeActivity's waiting mode when no expert is stored. init initializes MMKV on a
 * plain Application and removes key_expert_select_data_bean, so no earlier pick is read. launch
 * calls startSelect or startWaiting from a bare AppCompatActivity with source 1030 and builds the
 * scheme activity from the intent that was recorded. A waiting page with nothing stored must
 * already be finishing right after setup.
 */
package com.zalrelin.bottle.page.pd

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpertSchemeActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        MMKV.initialize(app)
        MMKV.defaultMMKV().remove("key_expert_select_data_bean")
    }

    private fun launch(select: Boolean): ExpertSchemeActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        if (select) ExpertSchemeActivity.startSelect(host, 1030) else ExpertSchemeActivity.startWaiting(host, 1030)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ExpertSchemeActivity::class.java, intent).setup().get()
    }

    @Test
    fun waitingPageWithoutAStoredExpertCloses() {
        assertTrue(launch(false).isFinishing)
    }
}
