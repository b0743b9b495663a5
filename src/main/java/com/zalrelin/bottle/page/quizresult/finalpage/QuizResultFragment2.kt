/*
 * Drives the final quiz result screen and its cartoon image. onResultShared, onResultSaved and
 * onResultError each report a stat event and let tryInterceptBack consume the action; otherwise
 * they return to MainActivity, save the result image or share it. onResultReady instead launches
 * the subscription page. A cartoon is generated through the view model after a payment or a Noop
 * event, and its URL is kept in cartoonPhoto so that onSaveInstanceState and setupViews can
 * restore it or regenerate it after recreation.
 */
package com.zalrelin.bottle.page.quizresult.finalpage

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.config.domain.GameLevelConfigs
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.model.SubSuccessEvent
import app.quiz.QuizManager
import app.quiz.StatTracker
import com.zalrelin.bottle.mvvm.bean.ProcessBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import app.dialog.Noop
import app.dialog.RateDialogHelper
import app.dialog.UnlockDialogHelper
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizResultFragment
import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import app.subscribe.SubPageLauncher
import app.subscribe.SubPageQuitEvent
import app.quizresult.callback.ResultCallbacks
import app.quizresult.view.PictureClickListener
import app.quizresult.view.QuizResultItemHolder
import com.zalrelin.bottle.page.quizresult.datamodel.CartoonResult
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultOperator
import app.util.Timing
import app.util.ToastHelper
import com.main.page.MainActivity
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe

class QuizResultFragment2 : AbsQuizResultFragment() {

    /** 这个对象负责把结果页面截屏成图片*/
    private val quizOperator: QuizResultOperator by lazy {
        QuizResultOperator()
    }

    /**
     * Read from quizResult once, at first access, and then cached. It is null when there is no
     * result or the result has no cartoon, and in that case generateCartoon does nothing.
     */
    val cartoonResult: CartoonResult? by lazy {
        (quizResult as QuizResultDataModel?)?.cartoonResult
    }

    /**
     * Built once on first use and reused for every face-analysis failure. It cannot be cancelled,
     * and its OK handler does nothing further.
     */
    private val faceErrorDialog by lazy {
        val content = PalmAlertDialog.DialogContent()
        content.positiveText = getString(R.string.ok)
        content.positiveClickListener = PalmAlertDialog.OnDialogActionListener { }
        content.message = getString(R.string.baby_face_analyz_failed)
        val dialog = PalmAlertDialog()
        dialog.dialogContent = content
        dialog.isCancelable = false
        dialog
    }

    /**
     * URL of the last successfully generated cartoon, saved under "key_cartoon_result_photo" and
     * read back in setupViews to restore the image after recreation.
     */
    private var cartoonPhoto: String? = null

    override fun onResultReady() {
        //500毫秒内只允许触发一次
        val currentTime = System.currentTimeMillis()
        val recordTime = Timing.lastClickTime
        // With a last time of 1000, a call at 1300 is dropped, while a call at 1500 or later goes
        // ahead. A recorded time at or after now also lets the call through.
        if (recordTime < currentTime && currentTime < recordTime + 500) {
            return
        }
        // Only calls that pass the check move the window forward, so repeated taps within 500 ms
        // of the last accepted tap are ignored.
        Timing.lastClickTime = currentTime
        val contract = quizContract as QuizContentBean
        // Location "2" marks a premium user and "1" everyone else.
        StatTracker.createPrefixC().withEvent("sub_test")
            .apply { entryName = contract.quiz?.category_id }
            .apply { tabName = contract.quiz?.quiz_id }
            .apply { locationName = if (PayManager.instance.isPremium) "2" else "1" }
            .report(true)
        // The subscription entrance depends on whether this result includes a cartoon.
        if ((quizResult as QuizResultDataModel?)?.cartoonResult != null) {
            SubPageLauncher.launch(appActivity, SubEntrance.CARTOON)
        } else {
            SubPageLauncher.launch(appActivity, SubEntrance.QUIZ)
        }
    }

    override fun onResultShared() {
        val contract = quizContract as QuizContentBean
        StatTracker.createPrefixC().withEvent("test_result_back")
            .apply { entryName = contract.quiz?.category_id }
            .apply { tabName = contract.quiz?.quiz_id }
            .apply { locationName = "1" }
            .report(false)
        // When the rate dialog helper reports true, the action is consumed and the user stays on
        // this page. The same check guards saving, sharing and back.
        if (tryInterceptBack()) {
            return
        }
        val intent = MainActivity.createIntent(appActivity)
        intent.putExtra("from_quiz_result", true)
        startActivity(intent)
    }

    override fun onResultSaved() {
        val contract = quizContract as QuizContentBean
        StatTracker.createPrefixC().withEvent("test_result_down")
            .apply { entryName = contract.quiz?.category_id }
            .apply { tabName = contract.quiz?.quiz_id }
            .apply { locationName = "1" }
            .report(false)
        if (tryInterceptBack()) {
            return
        }
        // The save outcome arrives through the callback, and success and failure each post a toast
        // with showOnUiThread.
        quizOperator.saveResultImage(appActivity, contract, quizResult as QuizResultDataModel, object : ResultCallbacks.Callback2 {
            override fun onResult(success: Boolean) {
                if (success) {
                    ToastHelper.showOnUiThread(appActivity, resources.getString(R.string.saved))
                } else {
                    ToastHelper.showOnUiThread(appActivity, resources.getString(R.string.fail_to_save))
                }
            }
        })
    }

    override fun onResultError() {
        val contract = quizContract as QuizContentBean
        StatTracker.createPrefixC().withEvent("test_result_share")
            .apply { entryName = contract.quiz?.category_id }
            .apply { tabName = contract.quiz?.quiz_id }
            .apply { locationName = "1" }
            .report(false)
        if (tryInterceptBack()) {
            return
        }
        // Unlike saving, this capture returns the file directly, and the file is shared at once.
        val file = quizOperator.captureResultToFile(appActivity, contract, quizResult as QuizResultDataModel, true)
        GameLevelConfigs.shareImage(appActivity, file)
    }

    @Subscribe
    fun onGoToGPEvent(goToGPEvent: Noop) {
        // The layout is restored first, and regeneration is then deferred through runWhenResumed.
        viewHolder.restorePaperLayout()
        runWhenResumed {
            generateCartoon()
        }
    }

    /**
     * Base handling runs first, then the cartoon is generated through runWhenResumed.
     * generateCartoon returns at once when this result has no cartoon.
     */
    override fun onPaySuccess(event: SubSuccessEvent) {
        super.onPaySuccess(event)
        runWhenResumed {
            generateCartoon()
        }
    }

    /**
     * Pairs with the read in setupViews. Null is stored while no cartoon has been generated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("key_cartoon_result_photo", cartoonPhoto)
    }

    @Subscribe
    fun onSubPageQuitEvent(subPageQuitEvent: SubPageQuitEvent) {
        // The unlock dialog, with the "ENTRANCE_TEST" entrance, is shown only for quit events that
        // carry no subscription event and no special config.
        if (!subPageQuitEvent.hasSubEvent() && subPageQuitEvent.isSpecialConfig().not()) {
            UnlockDialogHelper.showUnlockDialog(activity as FragmentActivity, "ENTRANCE_TEST")
        }
    }

    /**
     * Shows the cartoon loading view, starts the view model workflow and reacts to every status it
     * emits with the image, the error dialog or a retry action. Each status is also reported as a
     * "picture_get" stat.
     */
    fun generateCartoon() {
        val cartoon = cartoonResult ?: return
        val time = System.currentTimeMillis()
        val contract = quizContract as QuizContentBean
        val holder = viewHolder as QuizResultItemHolder
        holder.imageViewManager.cartoon.showLoading()
        // Using the fragment as the observer's owner ties status updates to its lifecycle.
        viewModel.startCartoonWorkflow(cartoon).observe(this, object : Observer<ProcessBean> {
            override fun onChanged(statusBean: ProcessBean) {
                // 96：生成成功；64：人脸分析失败
                when (statusBean.code) {
                    96 -> {
                        // On success, extra holds the image URL. It is written into the cartoon
                        // result and kept in cartoonPhoto for onSaveInstanceState. Only this
                        // branch hides the loading view.
                        cartoon.imageUrl = statusBean.extra as String
                        holder.imageViewManager.showResult(cartoon, contract)
                        holder.imageViewManager.cartoon.hideLoading()
                        cartoonPhoto = cartoon.imageUrl
                    }
                    64 -> {
                        faceErrorDialog.showDialog(childFragmentManager)
                    }
                    else -> {
                        // Any other status turns the loading view into a tap-to-retry view.
                        holder.imageViewManager.cartoon.setClickAction(
                            PictureClickListener(ResultHolder(this@QuizResultFragment2, contract)))
                    }
                }
                // The cartoon model from the quiz input extras is used here only to build the stat
                // object name.
                val model: CartoonModel? = quizInput.extras.getParcelable("key_option_cartoon_model")
                StatTracker.createPrefixC().withEvent("picture_get")
                    .apply { statObjectName = model?.artclass + "_" + model?.id }
                    .apply { entryName =
                        when (statusBean.code) {
                            // Entry is "1" only for the success code. tabName gets the whole
                            // seconds elapsed since generateCartoon began, so 2,700 ms is reported
                            // as "2".
                            96 -> "1"
                            else -> "2"
                        }
                    }
                    .apply { locationName = contract.quiz?.quiz_id }
                    .apply { tabName = ((System.currentTimeMillis() - time) / 1000).toString() }
                    .report(false)
            }
        })
    }

    fun tryInterceptBack(): Boolean {
        // Passes "from_result" as the source and returns what showRateDialog reports; callers
        // treat true as consumed.
        return RateDialogHelper.showRateDialog(activity!!, true, "from_result")
    }

    override fun setupViews(rootView: FrameLayout, parent: ViewGroup, savedInstanceState: Bundle?) {
        // Whenever the view model publishes non-null quiz content, a new quiz is started from this
        // page with the FROM_RESULT entrance.
        viewModel.quizContent.observe(this, object : Observer<QuizContentBean?> {
            override fun onChanged(quizContentBean: QuizContentBean?) {
                if (quizContentBean != null) {
                    QuizManager.instance.start(appActivity, quizContentBean, QuizPageEntrance.FROM_RESULT)
                }
            }
        })
        // There is no saved state on first creation, so cartoonPhoto stays null.
        cartoonPhoto = savedInstanceState?.getString("key_cartoon_result_photo")
        // After recreation with a cartoon but no saved photo, a premium user whose cartoon has no
        // URL gets it regenerated. The early return skips the restore below, which would have
        // nothing to write anyway.
        if (savedInstanceState != null && cartoonResult != null && cartoonPhoto == null) {
            val url = cartoonResult?.imageUrl
            if (url.isNullOrEmpty() && PayManager.instance.isPremium) {
                generateCartoon()
                return
            }
        }
        // Otherwise, a saved URL is put back onto the cartoon result so the generated image shows
        // again.
        if (!cartoonPhoto.isNullOrEmpty()) {
            cartoonResult?.imageUrl = cartoonPhoto
        }
    }

    /**
     * The press is always reported as handled. The superclass handling runs only when the rate
     * dialog does not consume it.
     */
    override fun onBackPressed(): Boolean {
        if (tryInterceptBack()) {
            return true
        }
        super.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        /**
         * Creates the fragment with no arguments.
         */
        fun create(): QuizResultFragment2 {
            return QuizResultFragment2()
        }
    }

    /**
     * Carries the fragment and quiz into PictureClickListener for the retry action set on statuses
     * other than success and face failure.
     */
    class ResultHolder(val fragment: QuizResultFragment2, val quizItem: QuizContentBean)
}
