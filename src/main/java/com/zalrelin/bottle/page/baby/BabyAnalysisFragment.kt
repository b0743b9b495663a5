/*
 * Runs the baby prediction screen. It shows the two parent avatars and animates them while a child
 * fragment shows progress, then swaps in the result fragment when the shared analyzing flag turns
 * false. The activity-scoped BabyAnalysisViewModel holds that flag and the editable title.
 * BabyViewModel supplies the avatar bitmaps and the workflow stream that observeProcess listens
 * to. A code 3 result with an image URL preloads that image through Glide. Any other handled
 * outcome goes to startAnalysis. Both the back key and the back image reset the workflow step to
 * 0.
 */
package com.zalrelin.bottle.page.baby

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analysis.util.dp
import app.analysis.util.getApp
import app.analysis.util.ifNotNullElse
import app.analysis.util.logDebug
import app.analysis.util.setGone
import app.analysis.util.setVisible
import app.analysis.util.setVisibleOrHidden
import app.analysis.util.showChildFragment
import app.baby.BabyAnalysisCancelCallback
import app.baby.BabyAnalysisConfirmCallback
import app.baby.BabyAnalysisDialogAction
import app.baby.BabyAnalysisImageListener
import app.baby.BabyAnalysisTextAction
import app.quiz.StatTracker
import app.util.InputLimiter
import com.bumptech.glide.Glide
import com.zalrelin.bottle.page.cartoon.CartoonProgressingFragment
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentBabyAnalysisBinding
import com.zalrelin.bottle.mvvm.bean.BabyPredictBean
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.test.seekme.R

class BabyAnalysisFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so any access before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBabyAnalysisBinding

    /**
     * Built on first access. It cannot be dismissed by back or outside touch, so the user must
     * pick retry or cancel, and both callbacks are handed this fragment.
     */
    val networkErrorDialog by lazy {
        val dialogContent = PalmAlertDialog.DialogContent().apply {
            message = getString(R.string.network_try_again)
            positiveText = getString(R.string.retry)
            positiveClickListener = BabyAnalysisConfirmCallback(this@BabyAnalysisFragment)
            negativeText = getString(R.string.cancel)
            negativeClickListener = BabyAnalysisCancelCallback(this@BabyAnalysisFragment)
        }
        PalmAlertDialog().apply {
            this.dialogContent = dialogContent
            isCancelable = false
        }
    }

    val babyViewModel by lazy { getViewModel2<BabyViewModel>(BabyViewModel::class.java) }

    /**
     * Scoped to the hosting activity, so the analyzing flag and title are shared with other
     * fragments of that activity and outlive this view. requireActivity throws if this is first
     * read while detached.
     */
    val analysisViewModel by lazy { ViewModelProviders.of(requireActivity()).get(BabyAnalysisViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentBabyAnalysisBinding>(inflater, R.layout.fragment_baby_analysis, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored fragment resets workflowStep directly, rather than through
        // setWorkflowStepAndNotify as the back paths do.
        if (savedInstanceState != null) {
            babyViewModel.workflowStep = 0
        }
        binding.backImage.setOnClickListener {
            restartAnalysis()
        }
        // Each avatar's surface is placed on top and made translucent before its bitmap is set.
        babyViewModel.dadBitmapLiveData.observe(this, Observer {
            binding.ivDad.setZOrderOnTop(true)
            binding.ivDad.getHolder().setFormat(PixelFormat.TRANSLUCENT)
            binding.ivDad.setAvatar(it)
        })
        babyViewModel.monBitmapLiveData.observe(this, Observer {
            binding.ivMom.setZOrderOnTop(true)
            binding.ivMom.getHolder().setFormat(PixelFormat.TRANSLUCENT)
            binding.ivMom.setAvatar(it)
        })
        // Seeds the shared title from the field's current text, so it has a value even if the user
        // never confirms an edit.
        analysisViewModel.title = binding.edtTitle.text.toString()
        binding.edtTitle.setOnEditorActionListener { v, actionId, event ->
            // Strip the flag bits to get the plain IME action
            val key = actionId and 255
            // Only DONE locks the field, shows the edit icon again, stores the title and reports
            // the change. The lambda returns true for every action, so every action is consumed.
            if (key == EditorInfo.IME_ACTION_DONE) {
                binding.ivEdit.setVisible()
                binding.edtTitle.isEnabled = false
                analysisViewModel.title = binding.edtTitle.text.toString()
                StatTracker.createPrefixC().apply {
                    withEvent("baby_title_change")
                    report(false)
                }
            }
            true
        }
        // Setting the flag here guarantees that the guard at the top of observeProcess passes when
        // it is called below.
        analysisViewModel.setAnalyzing(true)
        analysisViewModel.analyzingLiveData.observe(this, Observer { isAnalyzing ->
            val editMode = !isAnalyzing
            // While analyzing, the title field and edit icon are hidden. Once analysis ends, both
            // are shown so the title can be edited beside the result.
            binding.edtTitle.setVisibleOrHidden(editMode)
            binding.ivEdit.setVisibleOrHidden(editMode)
            // true starts the three animations and puts the progress fragment in fl_container.
            // false stops them and shows BabyResultFragment in the same container.
            val fragmentClass = if (isAnalyzing) {
                binding.ivMom.startAnimations()
                binding.ivDad.startAnimations()
                binding.arcImage.startAnimations()
                CartoonProgressingFragment::class.java
            } else {
                binding.ivMom.stopAnimations()
                binding.ivDad.stopAnimations()
                binding.arcImage.stopAnimations()
                BabyResultFragment::class.java
            }
            showChildFragment(fragmentClass, R.id.fl_container)
        })
        // Replaces any filters the field had from the layout with the single length filter.
        val list = arrayOf<InputFilter>(InputLimiter.lengthFilter)
        binding.edtTitle.filters = list
        binding.ivEdit.setOnClickListener(this@BabyAnalysisFragment)
        observeProcess()
    }

    // The cached result of the same two photos, or the network error dialog when there is none.
    fun startAnalysis() {
        babyViewModel.getCachedResultUrl().ifNotNullElse(BabyAnalysisDialogAction(this), BabyAnalysisTextAction(this))
    }

    override fun onBackPressed(): Boolean {
        // Returns true to report the back press as handled, after resetting the workflow step just
        // like the back image.
        babyViewModel.setWorkflowStepAndNotify(0)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun restartAnalysis() {
        babyViewModel.setWorkflowStepAndNotify(0)
    }

    fun observeProcess() {
        // Subscribes only while the shared flag says analysis is running.
        if (!analysisViewModel.isAnalyzing) {
            return
        }
        analysisViewModel.setAnalyzing(true)
        // If createWorkflowIntegration returns null, nothing is observed and no result is ever
        // handled here.
        babyViewModel.createWorkflowIntegration()?.observe(this, Observer {
            val imageUrl: String
            val iconSize: Int
            // Codes 1 and 2 log the extra's text and fall back to the cached result. Code 3 must
            // carry a BabyPredictBean, or the cast throws. Other codes are ignored.
            when (it.code) {
                1, 2 -> {
                    logDebug("BabyResult", it.extra.toString())
                    startAnalysis()
                }

                3 -> {
                    val result = it.extra as BabyPredictBean
                    // No image yet, so fall back to the cached result instead of loading.
                    if (result.baby_report.baby_image_url.isEmpty()) {
                        startAnalysis()
                    } else {
                        imageUrl = result.baby_report.baby_image_url
                        // 148 dp is converted to pixels and used for both sides of the preload.
                        // The request uses the application context, so it is not tied to this
                        // fragment's lifecycle. The listener gets the fragment and the URL to act
                        // on once loading finishes.
                        iconSize = 148f.dp().toInt()
                        Glide.with(getApp())
                            .load(imageUrl)
                            .listener(BabyAnalysisImageListener(this@BabyAnalysisFragment, imageUrl))
                            .preload(iconSize, iconSize)
                    }
                }
            }
        })
    }

    /**
     * Only the edit icon is handled. Clicks from any other view do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_edit -> {
                binding.edtTitle.isEnabled = true
                binding.edtTitle.requestFocus()
                // Ensures the keyboard's action key sends DONE, which the editor listener above
                // turns back into the locked state.
                binding.edtTitle.imeOptions = EditorInfo.IME_ACTION_DONE

                activity?.let {
                    // The keyboard is requested only if an activity is attached and focus
                    // succeeds.
                    if (binding.edtTitle.requestFocus()) {
                        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding.edtTitle, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
                binding.ivEdit.setGone()
                // Puts the cursor after the last character. For a title "Baby", the selection goes
                // to 4.
                binding.edtTitle.setSelection(binding.edtTitle.text.toString().length)
            }
        }

    }

}
