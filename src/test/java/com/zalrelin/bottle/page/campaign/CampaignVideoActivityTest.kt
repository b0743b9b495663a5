/*
 * Checks the path of a user whose campaign matches fb_hand_video. The launcher's WelcomeActivity
 * opens CampaignVideoActivity, which shows a video player, and its try button opens
 * PalmCaptureActivity with from() reading 1031. The campaign lives both in
 * CampaignManager.lastCampaign and under key_last_campaign in MMKV, so reset clears both, along
 * with the start guard.
 */
package com.zalrelin.bottle.page.campaign

import android.provider.Settings
import android.view.View
import app.pay.manager.CampaignManager
import app.testing.resetAppStart
import com.main.page.WelcomeActivity
import com.tencent.mmkv.MMKV
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.palm.PalmCaptureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignVideoActivityTest {
    @After
    fun reset() {
        CampaignManager.lastCampaign = null
        MMKV.defaultMMKV().remove("key_last_campaign")
        resetAppStart()
    }

    @Test
    fun palmCampaignUserStartsAtTheGuideWhoseTryOpensCapture() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Idling lets startup finish before the campaign is set.
        shadowOf(app.mainLooper).idle()
        // The buy channel names the palm campaign.
        CampaignManager.lastCampaign = null
        CampaignManager.matchCampaign("fb_hand_video")
        // Using the launcher intent gives WelcomeActivity the same entry as an app launch.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
        val guideIntent = shadowOf(welcome).nextStartedActivity
        assertEquals(CampaignVideoActivity::class.java.name, guideIntent.component!!.className)

        val guide = Robolectric.buildActivity(CampaignVideoActivity::class.java, guideIntent).setup().get()
        // Idling lets the guide attach its player before visibility and the player are checked.
        shadowOf(app.mainLooper).idle()
        assertEquals(View.VISIBLE, guide.binding.videoView.visibility)
        assertNotNull(guide.binding.videoView.player)
        guide.binding.btnTry.performClick()
        val capture = shadowOf(guide).nextStartedActivity
        assertEquals(PalmCaptureActivity::class.java.name, capture.component!!.className)
        assertEquals(1031, capture.from())
    }
}
