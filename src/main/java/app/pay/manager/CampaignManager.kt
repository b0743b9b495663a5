/*
 * Keeps the first campaign keyword found in an incoming campaign string, persisted in MMKV under
 * key_last_campaign and reloaded when the object is first used, with "heart" read back as "hand".
 * Once a value is known, every later matchCampaign call only logs and returns.
 */
package app.pay.manager

import app.analysis.util.logRecord
import com.tencent.mmkv.MMKV

object CampaignManager {
    var lastCampaign: String?
    val campaigns = arrayOf("hand", "cart", "baby", "naodong", "heart")

    init {
        lastCampaign = MMKV.defaultMMKV().decodeString("key_last_campaign")
        if (lastCampaign == "heart") lastCampaign = "hand"
        logRecord(this@CampaignManager, "CampaignManager",
                "Y:初始化,上次campaign:${lastCampaign}")
    }

    fun matchCampaign(campaign: String?) {
        if (lastCampaign != null) {
            logRecord(
                this@CampaignManager, "CampaignManager",
                "E:campaign已经获取过:${lastCampaign}")
            return
        }
        if (campaign == null || campaign.isEmpty()) {
            logRecord(this@CampaignManager, "CampaignManager", "E:当前传入的campaign为空")
            return
        }

        // The keywords are tried in array order and the first substring hit wins, so "cart_heart"
        // matches "cart".
        for (c in campaigns) {
            if (campaign.contains(c)) {
                lastCampaign = if (c == "heart") "hand" else c

                logRecord(
                    this@CampaignManager,
                    "CampaignManager",
                    "Y:匹配成功:$c"
                )
                // The raw keyword is stored, so "heart" goes to MMKV as is and becomes "hand" on
                // the next load.
                MMKV.defaultMMKV().encode("key_last_campaign", c)
                break
            }
        }
    }
}
