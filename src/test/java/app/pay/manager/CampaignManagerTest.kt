/*
 * Checks CampaignManager.matchCampaign. An empty name matches nothing, the first matched campaign
 * is kept over later ones, and "fb_heart_video" is reported as "hand" while "heart" is what MMKV
 * stores under key_last_campaign.
 */
package app.pay.manager

import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignManagerTest {
    /** The launcher routes by lastCampaign, so no other test may start with this one's campaign. */
    @After
    fun forgetCampaign() {
        // Both the in-memory value and the stored key are cleared, since either one could
        // otherwise carry this test's campaign into the next test.
        CampaignManager.lastCampaign = null
        MMKV.defaultMMKV().remove("key_last_campaign")
    }

    @Test
    fun firstMatchIsKeptAndHeartCountsAsHand() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        CampaignManager.matchCampaign("")
        assertEquals(null, CampaignManager.lastCampaign)
        CampaignManager.matchCampaign("fb_heart_video")
        CampaignManager.matchCampaign("baby_ad")
        assertEquals("hand", CampaignManager.lastCampaign)
        assertEquals("heart", MMKV.defaultMMKV().decodeString("key_last_campaign"))
    }
}
