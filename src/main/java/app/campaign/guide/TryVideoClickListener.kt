/*
 * Handles the try button on the campaign video screen. It first reports a guide_video_try event,
 * then opens palm capture, but only for campaign type 1031; other types just report.
 */
package app.campaign.guide

import android.view.View
import app.quiz.StatTracker
import com.zalrelin.bottle.page.campaign.CampaignVideoActivity
import com.zalrelin.bottle.page.palm.PalmCaptureActivity
import com.tencent.mmkv.MMKV

class TryVideoClickListener(
    val activity: CampaignVideoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val statBuilder = StatTracker.createPrefixC()
        statBuilder.withEvent("guide_video_try")
        // The entry is "2" for campaign type 1041 and "1" for any other type.
        statBuilder.entryName = if (activity.campaignType == 1041) "2" else "1"
        statBuilder.report(true)
        if (activity.campaignType == 1031) {
            // MMKV's decodeBool returns false for a key that was never written, so the extra true
            // argument is passed until key_finish_palm_info has been stored as true.
            if (!MMKV.defaultMMKV().decodeBool("key_finish_palm_info")) {
                PalmCaptureActivity.launch(
                    activity,
                    activity.campaignType,
                    true
                )
            } else {
                PalmCaptureActivity.launch(
                    activity,
                    activity.campaignType
                )
            }
        }
    }
}
