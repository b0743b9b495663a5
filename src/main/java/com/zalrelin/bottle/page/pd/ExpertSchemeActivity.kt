/*
 * Hosts a single fragment over a background view that fades in on start and fades out when a quit
 * is requested. The two launcher functions set an intent flag that picks the fragment. One choice
 * is the select fragment. The other is the waiting fragment, built from an ExpertBean read from
 * MMKV; if none is stored, the activity finishes at once. Taps on the container and the fragment's
 * cancel view both post to requestQuitLiveData on the ExpertViewModel, and the activity's observer
 * of that LiveData starts the fade-out.
 */
package com.zalrelin.bottle.page.pd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.analysis.util.fetchViewModel
import app.analysis.util.getOrAddFragment
import app.util.Timing
import com.zalrelin.bottle.base.BaseActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R

/**
 * 此 Activity 只有一个 Fragment
 */
class ExpertSchemeActivity : BaseActivity() {

    companion object Launcher {

        fun startSelect(context: Context, calledFrom: Int) {
            val intent = Intent(context, ExpertSchemeActivity::class.java)
            intent.putExtra("key_start_from_select_page", true)
            intent.putExtra("key_called_from_entrance", calledFrom)
            context.startActivity(intent)
        }

        fun startWaiting(context: Context, calledFrom: Int) {
            val intent = Intent(context, ExpertSchemeActivity::class.java)
            intent.putExtra("key_start_from_select_page", false)
            intent.putExtra("key_called_from_entrance", calledFrom)
            context.startActivity(intent)
        }

    }

    lateinit var expertViewModel: ExpertViewModel
    lateinit var viewBackground: View
    lateinit var fragmentContainer: View

    /**
     * Entrance code passed by the launcher, 0 when the extra is missing; other classes can read
     * it, but only this class sets it.
     */
    var calledFromEntrance = 0
        private set
    private var startFromSelectPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expert_scheme)
        calledFromEntrance = intent.getIntExtra("key_called_from_entrance", 0)
        startFromSelectPage = intent.getBooleanExtra("key_start_from_select_page", false)
        expertViewModel = fetchViewModel(this, ExpertViewModel::class.java)
        viewBackground = findViewById(R.id.view_background)
        fragmentContainer = findViewById(R.id.fragment_container)
        fragmentContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 500 毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                val interval = currentTimeMillis - Timing.lastClickTime
                // Only a gap strictly between 0 and 500 ms counts as a repeat, and the stored time
                // moves only on accepted clicks. For example, taps at 1000, 1300 and 1600 ms give
                // gaps of 300, which is dropped, and 600, which is handled.
                val isFastClick = if (0L < interval && interval < 500) {
                    true
                } else {
                    Timing.lastClickTime = currentTimeMillis
                    false
                }
                if (isFastClick) {
                    return;
                }
                expertViewModel.requestQuitLiveData.value = 1;
            }
        })
        expertViewModel.requestQuitLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // 触发返回底层页面的背景渐变效果
                animateBackground(false)
            }
        })

        if (startFromSelectPage) {
            getOrAddFragment(this, ExpertSelectFragment::class.java, R.id.fragment_container, null)
        } else {
            val expertBean =
                MMKV.defaultMMKV().decodeParcelable("key_expert_select_data_bean", ExpertBean::class.java)
            // Waiting mode needs a saved selection, so without one the activity closes.
            if (expertBean == null) {
                finish()
            } else {
                getOrAddFragment(
                    this,
                    ExpertWaitingFragment::class.java,
                    R.id.fragment_container,
                    ExpertWaitingFragment.createSimpleArgs(expertBean)
                )
            }
        }
        // 触发背景渐变效果
        animateBackground(true)
    }

    /**
     * Animates alpha to 1 or 0 over 300 ms, starting from the view's current alpha.
     */
    fun animateBackground(fadeIn: Boolean) {
        viewBackground.animate()
            .alpha(if (fadeIn) 1f else 0f)
            .setDuration(300)
            .start()
    }

    override fun finish() {
        super.finish()
        // Passing zero for both resources turns off the window exit animation, so only the views'
        // own fades are seen.
        overridePendingTransition(0, 0)
    }

}
