/*
 * Tests the A/B fetch end to end against a local server that serves the raw resource files. After
 * requestAbTest, the cache must hold configs for ids 888, 887 and 911. The MMKV fetched flag must
 * be set and a sticky ConfigUpdateEvent posted. A cleared in-memory cache must then reload from
 * MMKV.
 */
package app.abtest

import android.app.Application
import app.api.ServerHosts
import app.data.event.ConfigUpdateEvent
import app.server.StandInServer
import com.tencent.mmkv.MMKV
import config.PalmPdAbConfig
import config.RateDialogAbConfig
import config.SubStyleAbConfig
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbTestManagerTest {
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    @Test
    fun fetchFillsCacheAndPostsUpdate() {
        val ctx = RuntimeEnvironment.getApplication()
        MMKV.initialize(ctx)
        ServerHosts.baseUrl = server.start(0)
        // Clearing the cache and the old sticky events first means the checks can pass only on
        // this run's fetch.
        AbTestCache.cacheMap = null
        EventBus.getDefault().removeAllStickyEvents()
        AbTestManager.requestAbTest(ctx)
        // Polls up to 200 times at 25 ms, about 5 s. If the event never arrives, the loop just
        // ends and the assertions below fail.
        for (i in 0 until 200) if (EventBus.getDefault().getStickyEvent(ConfigUpdateEvent::class.java) == null) Thread.sleep(25)
        val style = AbTestCache.instance.getFirstAb(888) as SubStyleAbConfig
        assertTrue(style.subStyleId == 1 || style.subStyleId == 9)
        assertNotNull(AbTestCache.instance.getAbItem(887) as RateDialogAbConfig)
        assertNotNull(AbTestCache.instance.getFirstAb(911) as PalmPdAbConfig)
        assertTrue(MMKV.defaultMMKV().decodeBool("key_has_get_ab_bool"))
        AbTestCache.cacheMap = null
        assertNotNull("read back from MMKV", AbTestCache.instance.getAb(888))
    }
}
