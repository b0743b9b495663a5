/*
 * Shows the captured face while a cartoon analysis runs, then hands off to the quiz result screen.
 * startAnalysis starts the workflow in CartoonViewModel and turns each result code into a value of
 * the activity-scoped analyzingState. onViewCreated observes that state, and dispatchAnalysisState
 * either plays the progress animation or launches the result activity. Leaving needs two events,
 * in either order: the workflow's result (code 96) and a LoadingFinishEvent from EventBus, each
 * setting its own flag. Failures show a non-cancelable dialog whose buttons either retry or call
 * updateState(1).
 */
package com.zalrelin.bottle.page.cartoon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import event.LoadingFinishEvent
import app.pay.PayManager
import app.quiz.StatTracker
import app.util.InputLimiter
import app.analysis.util.setGone
import app.analysis.util.setVisible
import app.analysis.util.showChildFragment
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentCartoonAnalysisBinding
import com.zalrelin.bottle.mvvm.bean.ProcessBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.zalrelin.bottle.page.quizresult.QuizResultActivity2
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel
import com.test.seekme.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CartoonAnalysisFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentCartoonAnalysisBinding
    /**
     * Retry reruns startAnalysis, and cancel makes the same updateState(1) call as the back
     * button; the dialog is not cancelable, so only a button dismisses it.
     */
    private val networkErrorDialog: PalmAlertDialog by lazy {
        PalmAlertDialog.DialogContent()
            .apply {
                message = getString(R.string.network_try_again)
                positiveText = getString(R.string.retry)
                positiveClickListener = PalmAlertDialog.OnDialogActionListener { startAnalysis() }
                negativeText = getString(R.string.cancel)
                negativeClickListener = PalmAlertDialog.OnDialogActionListener { cartoonViewModel.updateState(1) }
            }.let { content ->
                PalmAlertDialog()
                    .apply {
                        dialogContent = content
                        isCancelable = false
                    }
            }
    }

    /**
     * Shown for result code 64; its only button leads to updateState(1), so a failed face analysis
     * offers no retry here.
     */
    private val faceErrorDialog: PalmAlertDialog by lazy {
        PalmAlertDialog.DialogContent()
            .apply {
                positiveText = getString(R.string.ok)
                positiveClickListener = PalmAlertDialog.OnDialogActionListener { cartoonViewModel.updateState(1) }
                message = getString(R.string.baby_face_analyz_failed)
            }.let { content ->
                PalmAlertDialog()
                    .apply {
                        dialogContent = content
                        isCancelable = false
                    }
            }
    }
    private val cartoonViewModel: CartoonViewModel by lazy {
        getViewModel(CartoonViewModel::class.java)
    }
    /**
     * Scoped to the activity rather than this fragment, so the state is shared with other
     * fragments of the same activity and outlives this view.
     */
    private val analysisViewModel: CartoonAnalysisViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CartoonAnalysisViewModel::class.java)
    }

    /**
     * Throws ClassCastException on first use if the host activity is any other type.
     */
    private val quizInput: QuizInput by lazy {
        (appActivity as CartoonFaceCaptureActivity).quizInput
    }

    /**
     * Both flags must be true before the state turns to 0; each is set by its own event, so
     * arrival order does not matter.
     */
    private var loadingFinished = false
    private var quizResultReady = false

    @Suppress("UNCHECKED_CAST")
    fun startAnalysis() {

        // State 0 means a result was already accepted, so a late retry cannot start a second
        // workflow or a second navigation.
        if (analysisViewModel.analyzingState == 0) return
        analysisViewModel.analyzingState = 2
        // Bundle.getBoolean returns false when the key is missing, so quizzes without the flag
        // count as not needing purchase.
        val needPurchase = quizInput.extras.getBoolean("key_quiz_need_purchase")
        // Same as isPremium or not needPurchase; for example, needPurchase true and not premium
        // gives false, which is passed to the workflow and skips the stat report below.
        val reportOption = (PayManager.instance.isPremium && needPurchase) || !needPurchase
        val startTime = System.currentTimeMillis()

        cartoonViewModel.startWorkflow(quizInput, reportOption).observe(this, Observer {
            val process = it as ProcessBean
            val duration = System.currentTimeMillis() - startTime
            // 64 is a face failure, 96 carries the QuizResultDataModel, and every other code is
            // treated as a network error.
            when (process.code) {
                64 -> {
                    analysisViewModel.analyzingState = 1
                    faceErrorDialog.showDialog(childFragmentManager)
                }
                96 -> {
                    // Stored in the quizInput extras so QuizResultActivity2, which is launched
                    // with quizInput, can read the result.
                    quizInput.extras.putParcelable(
                        "key_input_quiz_result",
                        process.extra as QuizResultDataModel
                    )
                    quizResultReady = true
                    // Navigation also waits for LoadingFinishEvent; if it already arrived, state 0
                    // is set here, otherwise onLoadingFinish sets it.
                    if (quizResultReady && loadingFinished) {
                        analysisViewModel.analyzingState = 0
                    }
                }
                else -> {
                    //网络出错
                    analysisViewModel.analyzingState = 1
                    networkErrorDialog.showDialog(childFragmentManager)
                }
            }
            val model = cartoonViewModel.cartoonModel
            if (reportOption) {
                StatTracker.createPrefixC().apply {
                    withEvent("picture_get")
                    statObjectName = "${model?.artclass}_${model?.id}"
                    // "1" marks success and "2" either kind of failure.
                    entryName = if (process.code == 96) "1" else "2"
                    locationName = cartoonViewModel.getQuizId()
                    // Whole seconds, truncated: 2500 ms reports "2".
                    tabName = (duration / 1000).toString()
                    report(false)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_edit) {
            // Unlocks the title for editing, requests focus and the soft keyboard, hides the edit
            // icon and moves the cursor after the last character.
            binding.edtTitle.run {
                isEnabled = true
                requestFocus()
                imeOptions = EditorInfo.IME_ACTION_DONE
                activity?.run {
                    if (binding.edtTitle.requestFocus()) {
                        //弹出软键盘的代码 主动弹出键盘
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding.edtTitle, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
                setGone(binding.ivEdit)
                setSelection(binding.edtTitle.text.toString().length)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cartoon_analysis, container, false
        )
        // Needed so onLoadingFinish receives LoadingFinishEvent; unregistration happens in
        // onDestroy.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLoadingFinish(event: LoadingFinishEvent) {
        loadingFinished = true
        if (quizResultReady && loadingFinished) {
            // Whichever of the two events comes last triggers the state change that navigates
            // away.
            analysisViewModel.analyzingState = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { retryAnalysis() }
        var bitmap = cartoonViewModel.getBitmap4Show()
        if (bitmap != null) {
            // Lets the avatar surface draw above the window, with transparent pixels showing
            // through.
            binding.ivAvatar.setZOrderOnTop(true)
            binding.ivAvatar.holder.setFormat(PixelFormat.TRANSLUCENT)
            // Scale the short side to 572 px and crop the rest
            if (bitmap.width != 572) {
                // The short side becomes 572 px. For example, 1080x1920 is portrait: scale
                // 1080/572 ≈ 1.888, height 1920/1.888 ≈ 1016.9, truncated to 1016, giving
                // 572x1016.
                bitmap = if (bitmap.width < bitmap.height) {
                    val scale = bitmap.width.toFloat() / 572
                    val height = bitmap.height.toFloat() / scale
                    Bitmap.createScaledBitmap(bitmap, 572, height.toInt(), true)
                } else {
                    val scale = bitmap.height.toFloat() / 572
                    val width = bitmap.width.toFloat() / scale
                    Bitmap.createScaledBitmap(bitmap, width.toInt(), 572, true)
                }
                // Keeps the top-left 572x572 region, and a side already under 572 is kept whole.
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    if (bitmap!!.width > 572) 572 else bitmap.width,
                    if (bitmap.height > 572) 572 else bitmap.height
                )
            }
            binding.ivAvatar.setAvatar(bitmap!!)
        }
        // Records the title from the layout before any edit happens.
        analysisViewModel.setTitle(binding.edtTitle.text.toString())
        // The mask strips IME flag bits before comparing; returning true consumes every editor
        // action, whether Done or not.
        binding.edtTitle.setOnEditorActionListener { _, actionId, _ ->
            if ((actionId and EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
                setVisible(binding.ivEdit)
                binding.edtTitle.isEnabled = false
                analysisViewModel.setTitle(binding.edtTitle.text.toString())
            }
            true
        }
        // Set before observing, so the first dispatch starts the animation and shows
        // CartoonProgressingFragment; startAnalysis sets 2 again right after.
        analysisViewModel.analyzingState = 2
        analysisViewModel.analyzingLiveData.observe(this, Observer { isAnalyzing ->
            dispatchAnalysisState(isAnalyzing)
        })
        binding.edtTitle.filters = arrayOf(InputLimiter.lengthFilter)
        binding.ivEdit.setOnClickListener(this)

        startAnalysis()
    }

    private fun dispatchAnalysisState(state: Int) {
        // State 1 is not handled here, because the error dialogs already deal with failures.
        when (state) {
            0 -> {
                // Launches the result screen and finishes the host activity, closing the capture
                // flow.
                QuizResultActivity2.launchDirect(appActivity, quizInput)
                appActivity.overridePendingTransition(R.anim.quiz_result_in, R.anim.quiz_analysis_out)
                appActivity.finish()
                binding.ivAvatar.stopAnimations()
            }
            2 -> {
                binding.ivAvatar.startAnimations()
                this@CartoonAnalysisFragment.showChildFragment(
                    CartoonProgressingFragment::class.java, R.id.fl_container
                )
            }
        }
    }

    /**
     * Always consumes back and routes it to retryAnalysis instead of the default navigation.
     */
    override fun onBackPressed(): Boolean {
        retryAnalysis()
        return true
    }

    fun retryAnalysis() {
        // Same state change as the cancel and OK buttons of the error dialogs.
        cartoonViewModel.updateState(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
