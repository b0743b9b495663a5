/*
 * Click handler that sets the debug screen's AB URL label to a fixed prefix plus the URL
 * AbTestManager builds for the activity, called with an empty string.
 */
package com.zalrelin.bottle.page.debug

import android.view.View
import app.abtest.AbTestManager
import g.h.a.a.o.d.a as TeldeVexInfo
import com.zalrelin.bottle.databinding.ActivityDebugBinding

class AbUrlClickListener(
    private val binding: ActivityDebugBinding,
    private val activity: DebugActivity,
    channel: TeldeVexInfo,
    abValue: String) : View.OnClickListener{
    override fun onClick(view: View) {
        binding.tvAbUrl.text = "AB当前请求地址:\n" + AbTestManager.instance.buildRequest(activity).getUrl("")
    }
}
