/*
 * Gathers the keys and codes for campaign screens: extra and preference key names, numeric
 * entry-source codes grouped by feature, and the type strings that name each campaign item.
 */
package com.zalrelin.bottle.mvvm.bean

/**
 * campaign const
 */
object CampaignConst {

    const val KEY_FINISH_PALM_INFO = "key_finish_palm_info"

    const val KEY_PALM_REPORT_SHOW = "key_palm_report_show"
    const val KEY_HEART_RATE_REPORT_SHOW = "key_heart_rate_report_show"

    const val KEY_CAMPAIGN_FROM = "key_campaign_from"

    /**
     * Value the from() readers return when no entry source was stored.
     */
    const val CAMPAIGN_FROM_DEFAULT = 0

    const val PALM_FROM_NORMAL = 1030
    const val PALM_FROM_GUIDED = 1031
    const val PALM_FROM_MINE = 1032

    const val HEART_RATE_NORMAL = 1040
    const val HEART_RATE_GUIDED = 1041
    const val HEART_RATE_MINE = 1042

    /**
     * campaign item type
     */
    const val CAMPAIGN_TYPE_PALM = "hand"
    const val CAMPAIGN_TYPE_HEART = "heart"
    const val CAMPAIGN_TYPE_GAME = "naodong"
    const val CAMPAIGN_TYPE_BABY = "baby"
    const val CAMPAIGN_TYPE_CARTOON = "cart"
}
