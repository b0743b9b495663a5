/*
 * Stores and reads the campaign entry source under KEY_CAMPAIGN_FROM on an Intent or Bundle;
 * readers return CAMPAIGN_FROM_DEFAULT (0) when nothing was put, so unset and an explicit 0 look
 * alike.
 */
@file:JvmName("CampaignConstKt")

package com.zalrelin.bottle.mvvm.bean

import android.content.Intent
import android.os.Bundle
import com.zalrelin.bottle.mvvm.bean.CampaignConst.CAMPAIGN_FROM_DEFAULT
import com.zalrelin.bottle.mvvm.bean.CampaignConst.KEY_CAMPAIGN_FROM

fun Intent.from(campaignFrom: Int) {
    putExtra(KEY_CAMPAIGN_FROM, campaignFrom)
}


fun Intent.from(): Int {
    return getIntExtra(KEY_CAMPAIGN_FROM, CAMPAIGN_FROM_DEFAULT)
}

fun Bundle.from(campaignFrom: Int) {
    putInt(KEY_CAMPAIGN_FROM, campaignFrom)
}

fun Bundle.from(): Int {
    return getInt(KEY_CAMPAIGN_FROM, CAMPAIGN_FROM_DEFAULT)
}
