/*
 * Shows a campaign guide video. onCreate inflates the data-bound layout, reads the campaign type,
 * wires the try button and builds a player tied to this activity's lifecycle that autoplays the
 * bundled palm guide clip. It then reports a guide_video stat event. Callers open it through
 * Launcher.start, which puts the type on the intent.
 */
package com.zalrelin.bottle.page.campaign

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityCampaignVideoBinding
import com.zalrelin.bottle.mvvm.bean.from
import com.test.seekme.R
import app.campaign.guide.TryVideoClickListener
import app.quiz.StatTracker
import app.video.player.VideoPlayerBuilder

/**
 *
 * 功能:活动 教程
 */

class CampaignVideoActivity : BaseActivity() {

    lateinit var binding: ActivityCampaignVideoBinding

    var campaignType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_video)
        // Read back with the same from() extension that start uses on the intent; campaignType
        // stays 0 until this line runs.
        campaignType = intent.from()
        binding.btnTry.setOnClickListener(TryVideoClickListener(this))
        VideoPlayerBuilder.FACTORY.obtain().apply {
            lifecycleOwner = this@CampaignVideoActivity
            playerView = binding.videoView
            defaultResource = Color.BLACK
            autoPlay = true
            resizeMode = 2
        }.build().setSource(R.raw.video_palm_guide)

        // This runs in every onCreate, so a recreated activity reports the event again.
        val stat = StatTracker.createPrefixF()
        stat.withEvent("guide_video")
        stat.report(true)
    }

    companion object Launcher {
        fun start(activity: Activity, type: Int) {
            val intent = Intent(activity, CampaignVideoActivity::class.java)
            intent.from(type)
            activity.startActivity(intent)
        }
    }
}
