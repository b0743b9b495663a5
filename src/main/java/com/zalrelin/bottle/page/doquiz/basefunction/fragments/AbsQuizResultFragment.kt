/*
 * Provides the base fragment for the quiz result screen. It takes the QuizResultManager shared by
 * QuizResultActivity2 and gets its QuizResultReveal view holder from it rather than inflating one.
 * It wires four buttons, observes the result LiveData, and lets the subclass fill the detail
 * container. It then either plays the enter transition or jumps to the final state. It records
 * each quiz id in MMKV so QuizFinishEvent is posted once per id. It stays on EventBus from view
 * creation until onDestroy to react to successful payments.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.analysis.util.AppUtils
import event.MessageQuizResultExit
import event.QuizFinishEvent
import app.pay.model.SubSuccessEvent
import app.quiz.QuizManager
import app.quiz.observers.ResultObserver
import app.quiz.result.reveal.QuizResultManager
import app.quiz.result.reveal.QuizResultReveal
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizContractFragment
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.quizresult.QuizResultActivity2
import com.zalrelin.bottle.page.quizresult.viewmodel.QuizResultViewModel
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.QuizResultClickListener

abstract class AbsQuizResultFragment : QuizContractFragment() {
    lateinit var viewModel: QuizResultViewModel
        private set
    private lateinit var viewManager: QuizResultManager
    lateinit var viewHolder: QuizResultReveal
        private set

    /**
     * Copied from the activity in initQuizData; it stays null when the activity has no result
     * contract.
     */
    var quizResult: QuizResultContract? = null
        private set


    abstract fun setupViews(detailContainer : FrameLayout, root : ViewGroup, savedInstanceState: Bundle?)
    abstract fun onResultReady()
    abstract fun onResultShared()
    abstract fun onResultSaved()
    abstract fun onResultError()

    override fun initQuizData() {
        val activity = appActivity as QuizResultActivity2
        quizInput = activity.quizInput
        quizContract = activity.quizContract
        quizResult = activity.resultContract
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = appActivity as QuizResultActivity2
        this.viewManager = activity.viewManager

        // The view comes from the shared manager. On recreation, the manager's state is restored
        // from the saved bundle before onCreateView uses it.
        this.viewHolder = viewManager.getResultView(appActivity)

        if (savedInstanceState != null) {
            viewManager.restoreState(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = viewHolder.root
        viewModel = getViewModel(QuizResultViewModel::class.java)
        viewHolder.saveButton.setOnClickListener(
            QuizResultClickListener(
                0,
                this
            )
        )
        viewHolder.shareButton.setOnClickListener(
            QuizResultClickListener(
                1,
                this
            )
        )
        viewHolder.homeButton.setOnClickListener(
            QuizResultClickListener(
                2,
                this
            )
        )
        viewHolder.resultLiveData.observe(this, ResultObserver(this))
        viewHolder.backButton.setOnClickListener(
            QuizResultClickListener(
                3,
                this
            )
        )

        val detailContainer = viewHolder.detailContainer
        // Throws NullPointerException if the holder has no detail container.
        setupViews(detailContainer!!, root as ViewGroup, savedInstanceState)

        // A fresh start, or a missing result, plays the enter transition unless the activity is in
        // resultContractMode. For example, a restored fragment with a result, or
        // resultContractMode set, goes to showFinalState, which needs quizResult to be non-null.
        if ((savedInstanceState == null || quizResult == null) &&
            !(appActivity as QuizResultActivity2).resultContractMode
        ) {
            viewHolder.startEnterTransition(viewModel)
        } else {
            viewHolder.showFinalState(viewManager.location, quizContract, quizResult!!)
        }

        // Post the finish event only the first time this quiz is recorded
        val recordId = quizContract.quizId
        if (recordId != null) {
            // For example, quizId 42 gives "key_quiz_record_id42". Only the presence of a stored
            // value matters, and a null quizId skips recording.
            val recordKey = "key_quiz_record_id$recordId"
            val flag = MMKV.defaultMMKV().decodeString(recordKey)
            if (flag == null) {
                AppUtils.postEvent(QuizFinishEvent(recordId))
                MMKV.defaultMMKV().encode(recordKey, recordId)
            }
        }

        // Registered at the end of view creation and unregistered in onDestroy.
        AppUtils.registerEventBus(this)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHolder.cancelAnimation()
        // Cancels the holder's animation and resets the active quiz in QuizManager when the
        // fragment is destroyed.
        QuizManager.resetActive()
        AppUtils.unregisterEventBus(this)
    }

    /**
     * Always consumes the back press. Category and gallery entrances finish the activity and post
     * an exit event, with the gallery one carrying its entrance. Any other or null entrance starts
     * MainActivity without finishing.
     */
    override fun onBackPressed(): Boolean {
        val page = quizInput.entrance
        if (page != null) {
            when (page) {
                QuizPageEntrance.FROM_CATEGORY -> {
                    appActivity!!.finish()
                    AppUtils.postEvent(MessageQuizResultExit(false))
                    return true
                }
                QuizPageEntrance.FROM_GALLERY -> {
                    appActivity!!.finish()
                    AppUtils.postEvent(
                        MessageQuizResultExit(
                            false,
                            QuizPageEntrance.FROM_GALLERY
                        )
                    )
                    return true
                }
                else -> {}
            }
        }
        startActivity(MainActivity.createIntent(appActivity))
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @CallSuper
    open fun onPaySuccess(event: SubSuccessEvent) {
        viewHolder.restorePaperLayout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the manager's location into the bundle that onCreate later passes to
        // viewManager.restoreState.
        outState.putParcelable("key_dst_image_location", viewManager.location)
    }
}
