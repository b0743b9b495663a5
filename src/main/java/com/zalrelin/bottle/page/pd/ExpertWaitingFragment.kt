/*
 * Shows an expert's card as a dialog and slides it off screen when the user confirms. The
 * companion factories build the arguments bundle, which onCreate reads to pick animated or simple
 * mode. onCreate also fetches the ExpertViewModel owned by the host activity. In onCreateView a
 * confirm tap posts to requestQuitLiveData, and its observer runs the exit slide, which ends in
 * ExpertWaitingFinishTask. Animated mode defers its entrance to a pre-draw listener, while simple
 * mode posts a delayed slide-in task; both modes report one stat event.
 */
package com.zalrelin.bottle.page.pd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analysis.util.fetchViewModel
import app.analysis.util.setGone
import app.expert.select.ExpertItemViewHolder
import app.expert.select.ExpertWaitingFinishTask
import app.expert.select.ExpertWaitingLayoutListener
import app.expert.select.ExpertWaitingSlideTask
import app.quiz.StatTracker
import app.util.DisplayUtils
import com.zalrelin.bottle.base.BaseDialogFragment
import com.test.seekme.R

class ExpertWaitingFragment : BaseDialogFragment() {

    lateinit var rootView: View
    lateinit var tvExpertTitle: TextView
    lateinit var tvExpertTips: TextView
    lateinit var tvExpertName: TextView
    lateinit var ivExpertProfile: ImageView
    lateinit var clSelectExpert: View
    lateinit var tvExpertDescTop: TextView
    lateinit var tvExpertDescBottom: TextView
    lateinit var tvExpertSelect: TextView
    lateinit var expertBackground: View
    lateinit var expertConfirm: View
    lateinit var expertViewModel: ExpertViewModel

    var animationStarted = false
    var topPartText: String? = null
    var bottomPartText: String? = null
    var itemSrcTop = 0
    /**
     * In animated mode the exit slide uses 1.2 times this value as its distance.
     */
    var screenHeight = 0
    var useAnimation = false
    var expertBean: ExpertBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults apply: useAnimation is false, so simple mode runs, and
        // expertBean is null.
        arguments?.let {
            topPartText = it.getString("key_top_part_text")
            bottomPartText = it.getString("key_bottom_part_text")
            itemSrcTop = it.getInt("key_item_src_top")
            useAnimation = it.getBoolean("key_use_animation")
            expertBean = it.getParcelable("key_expert_data_bean")
        }
        // The ViewModel is scoped to the host activity, so the quit signal passes through the
        // activity's shared instance.
        expertViewModel = hostActivity.fetchViewModel(ExpertViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_expert_waiting, container, false)
        tvExpertTitle = rootView.findViewById(R.id.tv_expert_title)
        tvExpertTips = rootView.findViewById(R.id.tv_expert_tips)
        tvExpertName = rootView.findViewById(R.id.tv_expert_name)
        tvExpertSelect = rootView.findViewById(R.id.tv_expert_select)
        clSelectExpert = rootView.findViewById(R.id.cl_select_expert)
        ivExpertProfile = rootView.findViewById(R.id.iv_expert_profile)
        expertConfirm = rootView.findViewById(R.id.tv_expert_ok)
        expertBackground = rootView.findViewById(R.id.expert_background)
        tvExpertDescTop = rootView.findViewById(R.id.tv_expert_introduce_part_top)
        tvExpertDescBottom = rootView.findViewById(R.id.tv_expert_introduce_part_bottom)
        expertConfirm.setOnClickListener {
            expertViewModel.requestQuitLiveData.value = 1
        }
        // animationStarted makes the exit slide start only once, even if requestQuitLiveData gets
        // several values, such as repeated confirm taps.
        expertViewModel.requestQuitLiveData.observe(this, Observer {
            if (!animationStarted) {
                animationStarted = true
                // The exit distance depends on the mode: with screenHeight 2000, animated mode
                // moves 2000 × 1.2 = 2400 px, while simple mode moves 300dp converted to pixels.
                rootView.animate()
                    .translationY(if (useAnimation) screenHeight * 1.2f else DisplayUtils.dp2px(300f))
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator(2.toFloat()))
                    .withEndAction(ExpertWaitingFinishTask(this@ExpertWaitingFragment))
                    .start()
            }
        })

        tvExpertName.text = expertBean?.name
        // The fallback drawable is used when there is no bean or its profileRes is null.
        ivExpertProfile.setImageResource(expertBean?.profileRes ?: R.drawable.expert_professor_1)
        if (useAnimation) {
            // Both texts are set before the listener is added, so they are in place for the first
            // pre-draw pass.
            tvExpertDescTop.text = topPartText
            tvExpertDescBottom.text = bottomPartText
            val listener = ExpertWaitingLayoutListener(this)
            rootView.viewTreeObserver.addOnPreDrawListener(listener)
        } else {
            // Simple mode runs no fade-in, so these views are made fully opaque right away.
            tvExpertTitle.alpha = 1f
            tvExpertTips.alpha = 1f
            expertBackground.alpha = 1f
            expertConfirm.alpha = 1f
            tvExpertSelect.setGone()
            val textHandler = ExpertItemViewHolder()
            // Both description views are filled from the bean's introduction. A null bean passes
            // null.
            textHandler.setInterText(
                tvExpertDescTop,
                tvExpertDescBottom,
                expertBean?.introduction
            )
            // Slide from bottom
            rootView.translationY = DisplayUtils.dp2px(300f)
            rootView.postDelayed(ExpertWaitingSlideTask(this), 30)
        }

        // The cast throws if the host is not an ExpertSchemeActivity.
        val calledFromEntrance = (hostActivity as ExpertSchemeActivity).calledFromEntrance
        StatTracker.createPrefixC().run {
            withEvent("palm_result_wait_expert")
            // Entrance 1031 reports "2", and any other value reports "1".
            statObjectName = if (calledFromEntrance == 1031) "2" else "1"
            report(false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ArgsFactory {
        /**
         * These arguments turn on animated mode and carry the texts and top offset it uses.
         */
        fun createTopBottomArgs(
            topPartText: String,
            bottomPartText: String,
            itemSrcTop: Int,
            expertBean: ExpertBean
        ): Bundle {
            return Bundle().apply {
                putString("key_top_part_text", topPartText)
                putString("key_bottom_part_text", bottomPartText)
                putInt("key_item_src_top", itemSrcTop)
                putParcelable("key_expert_data_bean", expertBean)
                putBoolean("key_use_animation", true)
            }
        }

        /**
         * These arguments omit the texts and itemSrcTop, so onCreate reads them back as null and
         * 0.
         */
        fun createSimpleArgs(expertBean: ExpertBean): Bundle {
            return Bundle().apply {
                putParcelable("key_expert_data_bean", expertBean)
                putBoolean("key_use_animation", false)
            }
        }
    }
}
