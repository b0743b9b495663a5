/*
 * Shows the about screen: a version label plus rows that lead to web pages, a rating dialog, a
 * debug screen, or back. onCreate inflates the binding and registers this activity as the click
 * listener for every row, so it must run before any tap reaches onClick. Taps on privacy, service
 * and rate first report an analytics event and then navigate, while FAQ and debug taps report
 * nothing.
 */
package com.zalrelin.bottle.page.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityAboutBinding
import com.zalrelin.bottle.page.debug.DebugActivity
import com.test.seekme.R
import app.api.ServerHosts
import app.util.AppFlags
import app.quiz.StatTracker
import app.dialog.RateDialogHelper

class AboutActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Always sets FLAG_ACTIVITY_NEW_TASK, so callers may pass an application or service
         * context as well as an activity.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, AboutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAboutBinding

    override fun onClick(view: View) {
        // Matches by reference against the bound views, so only the six views wired in onCreate
        // lead anywhere, and an unmatched view does nothing.
        if (view === binding.ivBack) {
            finish()
        } else if (view === binding.tvPrivacy) {
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("option_privacy")
            tracker.report(false)

            WebActivity.start(this, ServerHosts.url("http://resource.example/seekme_android_privacy.html"))
        } else if (view === binding.tvService) {
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("option_service")
            tracker.report(false)

            WebActivity.start(this, ServerHosts.url("http://resource.example/seekme_android_service.html"))
        } else if (view === binding.tvRate) {
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("option_rate")
            tracker.report(false)

            RateDialogHelper.showRateDialog(this, false, "")
        } else if (view === binding.tvDebug) {
            // The debug screen opens only when AppFlags.enabled is set. Otherwise the tap is
            // ignored.
            if (AppFlags.enabled) {
                DebugActivity.start(this)
            }
        } else if (view === binding.tvFaq) {
            WebActivity.start(this, "https://support.google.com/googleplay/answer/2476088?co=GENIE.Platform%3DAndroid&hl=en")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        binding.ivBack.setOnClickListener(this)
        binding.tvPrivacy.setOnClickListener(this)
        binding.tvService.setOnClickListener(this)
        binding.tvFaq.setOnClickListener(this)
        binding.tvRate.setOnClickListener(this)
        binding.tvDebug.setOnClickListener(this)
        // Starts empty so that a failed package lookup still yields a label of just "V ".
        var versionName = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For example, a versionName of 1.4.0 is shown as "V 1.4.0".
        binding.tvVersion.text = "V $versionName"
    }
}
