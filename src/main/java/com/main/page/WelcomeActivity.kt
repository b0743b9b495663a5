package com.main.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.manager.CampaignManager
import app.pay.manager.StatFlags
import app.subscribe.SubPageLauncher
import com.test.seekme.R
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityWelcomeBinding
import com.zalrelin.bottle.page.campaign.CampaignVideoActivity

/**
 * The launcher: palm-campaign users go to the campaign video guide, premium users straight to
 * MainActivity, the others through the startup paywall, which opens MainActivity when it closes.
 */
class WelcomeActivity : BaseActivity() {

    lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        if (CampaignManager.lastCampaign == "hand") {
            CampaignVideoActivity.start(this, 1031)
        } else if (PayManager.instance.isPremium) {
            MainActivity.start(this)
        } else {
            SubPageLauncher.launch(this, if (StatFlags.newUser) SubEntrance.FIRST_STARTUP else SubEntrance.NORMAL_STARTUP)
        }
        finish()
    }

    companion object navigator {
        /** Restarts the app at this screen in a new task. */
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, WelcomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
