/*
 * Shows the expert choice as a panel over the activity: a list of the three preset experts, a
 * cancel view and a tips line giving the wait interval. Cancel posts to requestQuitLiveData on the
 * ExpertViewModel fetched for the host activity, the same call the activity makes. The fragment
 * also observes that LiveData and waitingShowLiveData through ExpertSelectObserver. The panel
 * slides in once its view is created, and sliding it out finishes the activity.
 */
package com.zalrelin.bottle.page.pd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.util.fetchViewModel
import app.analysis.util.getApp
import app.expert.select.ExpertItemClickListener
import app.expert.select.ExpertItemViewHolder
import app.expert.select.ExpertSelectConfig
import app.expert.select.ExpertSelectDialogListener
import app.expert.select.NoOpDialogListener
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.test.seekme.R
import java.util.Locale
import unnamed.ExpertSelectObserver

class ExpertSelectFragment : BaseFragment(), View.OnClickListener {

    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var tvExpertWaitTips: TextView
    lateinit var expertAdapter: SimpleRecyclerAdapter
    lateinit var expertViewModel: ExpertViewModel
    var expertItemBridge: ExpertItemViewHolder? = null
    var selectedExpert: ExpertBean? = null
    var exiting = false;
    var dialogShown = false;

    /**
     * Built on first use and then reused. It is not cancelable, so the user must press OK, handled
     * by ExpertSelectDialogListener, or Cancel, which uses a no-op listener.
     */
    val selectExpertDialog by lazy {
        val content = PalmAlertDialog.DialogContent()
        val ensure = getApp(this@ExpertSelectFragment).getString(R.string.expert_professor_select_ask)
        content.title = ensure
        val ok = getApp(this@ExpertSelectFragment).getString(R.string.ok)
        content.positiveText = ok
        content.positiveClickListener = ExpertSelectDialogListener(this@ExpertSelectFragment)
        val cancel = getApp(this@ExpertSelectFragment).getString(R.string.cancel)
        content.negativeText = cancel
        content.negativeClickListener =
            NoOpDialogListener()
        val dialog = PalmAlertDialog()
        dialog.dialogContent = content
        dialog.isCancelable = false
        dialog
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_cancel -> {
                expertViewModel.requestQuitLiveData.value = 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_expert_select, container, false)
        val viewCancel = rootView.findViewById<View>(R.id.view_cancel)
        viewCancel.setOnClickListener(this)

        tvExpertWaitTips = rootView.findViewById(R.id.tv_expert_tips)
        recyclerView = rootView.findViewById(R.id.rv_experts);
        expertViewModel = fetchViewModel(mActivity, ExpertViewModel::class.java)
        val factory = ExpertSupportFactory
        // The row type mapping, the row spacing and the data all come from the singleton
        // ExpertSupportFactory, so every instance of this fragment shows the same list object.
        expertAdapter = SimpleRecyclerAdapter(factory.rvFactory)
        recyclerView.addItemDecoration(factory.rvDecoration)
        recyclerView.adapter = expertAdapter
        expertAdapter.setItems(factory.expertList)

        expertAdapter.setListener(ExpertItemClickListener(this))
        expertViewModel.waitingShowLiveData
            .observe(this, ExpertSelectObserver(0, this))
        expertViewModel.requestQuitLiveData
            .observe(this, ExpertSelectObserver(1, this))

        // Locale.US keeps the interval number in ASCII digits whatever the device locale is.
        val interval = String.format(
            Locale.US,
            getString(R.string.expert_select_tips),
            ExpertSelectConfig.intervalMinutes
        )
        tvExpertWaitTips.text =interval
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animateRootView(true)
    }

    fun animateRootView(isIn: Boolean) {
        val window: Window = mActivity.window
        // Posting to the decor view runs the animation on a later pass of the main thread, not
        // inside the current callback.
        window.decorView.post(object : Runnable {
            override fun run() {
                if (isIn) {
                    // Slides back to its laid-out position over 400 ms after a 100 ms delay,
                    // slowing down with a deceleration factor of 2.
                    rootView!!.animate()
                        .translationY(0f)
                        .setDuration(400)
                        .setInterpolator(DecelerateInterpolator(2f))
                        .setStartDelay(100)
                        .start()
                } else {
                    // Moves down by 1.2 times dialogHeight over 500 ms. The activity finishes only
                    // in the end action, so the slide is seen before the activity goes.
                    rootView!!.animate()
                        .translationY(ExpertSupportFactory.dialogHeight * 1.2f)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator(2f))
                        .withEndAction(object : Runnable {
                            override fun run() {
                                // 离开本Activity
                                mActivity.finish()
                            }
                        })
                        .start()
                }
            }
        })
    }

}
