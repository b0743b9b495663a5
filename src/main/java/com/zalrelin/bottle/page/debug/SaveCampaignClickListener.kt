/*
 * Click handler that saves the campaign edit field's text to MMKV under key_last_campaign; the
 * toast says the new value takes effect on the next app start.
 */
package com.zalrelin.bottle.page.debug

import android.view.View
import com.zalrelin.bottle.databinding.ActivityDebugBinding
import com.tencent.mmkv.MMKV
import app.util.ToastHelper

class SaveCampaignClickListener(private val binding: ActivityDebugBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        MMKV.defaultMMKV().encode(
            "key_last_campaign",
            binding.etModifyCampaign.text.toString()
        )
        ToastHelper.show("修改完成，下次启动生效")
    }
}
