/*
 * Shows the quiz result screen from quiz data handed over in a sticky EventBus event, and finishes
 * right away if no such event is present. The screen has two states, the finish page
 * (QuizViewResultDialog) and the result page (QuizResultFragment2), tracked in pageShowing.
 * pageShowing is saved with the instance state, so after recreation the same fragment is found
 * again by its tag instead of being added a second time. Events from the bus switch to the result
 * page, which records the quiz, or close the activity. resultDataModel is carried across
 * recreation through PageDataCache.
 */
package com.zalrelin.bottle.page.quizresult

import android.os.Bundle
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import event.EventQuizViewResult
import event.MessageQuizResultRequest
import app.analysis.util.AppUtils
import app.datapersist.PageDataCache
import app.quizresult.view.PreloadHelper
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultOperator
import com.zalrelin.bottle.page.quizresult.finalpage.QuizResultFragment2
import com.zalrelin.bottle.page.quizresult.finalpage.PreloadPageLayoutListener
import com.zalrelin.bottle.page.quizresult.viewmodel.QuizResultViewModel
import com.test.seekme.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 显示quiz结果界面
 */
class QuizResultActivity : BaseActivity() {
    private val quizResultOperator: QuizResultOperator by lazy { QuizResultOperator() }

    // quiz数据
    private lateinit var quizDataModel: QuizDataModel

    private lateinit var viewModel: QuizResultViewModel

    // 结果Fragment
    private var resultFragment: QuizResultFragment2? = null

    // 浮板Fragment
    private var viewDialog: QuizViewResultDialog? = null

    private var resultDataModel: QuizResultDataModel? = null

    /**
     * Which of the two pages is current; it starts on the finish page and is saved in
     * onSaveInstanceState, so a recreated activity reopens the same page.
     */
    private var pageShowing: String = PAGE_SHOW_VIEW ?: PAGE_SHOW_VIEW

    /**
     * Its preloaded flag makes the async inflation in onResume run only once for this helper,
     * which lives as long as the activity instance.
     */
    private val preLoader: PreloadHelper by lazy { PreloadHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quiz_result)

        viewModel = AppUtils.fetchViewModel(this, QuizResultViewModel::class.java)
        // Must be paired with the unregister call in onDestroy, since the @Subscribe handler below
        // keeps receiving events while registered.
        AppUtils.registerEventBus(this)

        // 读取粘性事件中的quiz数据
        val result: MessageQuizResultRequest? = EventBus.getDefault().getStickyEvent(
            MessageQuizResultRequest::class.java
        )
        val entrance: QuizPageEntrance?
        var result1: Boolean
        // With no sticky request, result1 stays false and the activity finishes before any
        // fragment is added, so the lateinit quizDataModel is never read unset; a request whose
        // dataModel is null throws here instead.
        if (result != null) {
            result1 = true
            quizDataModel = result.dataModel!!
            entrance = result.entrance
        } else {
            result1 = false
        }

        if (result1) {
            // On first creation savedInstanceState is null, so the finish page is shown; after
            // recreation the saved page is used.
            pageShowing = savedInstanceState?.getString(KEY_PAGE_SHOWING) ?: PAGE_SHOW_VIEW
            // Reads back the map stored under KEY_RESULT_MODEL in onSaveInstanceState; the
            // nullable cast gives null when nothing was stored.
            resultDataModel = (PageDataCache.getInstance()
                .restoreData(savedInstanceState)[KEY_RESULT_MODEL]
                    as QuizResultDataModel?)
            when (pageShowing) {
                PAGE_SHOW_VIEW -> {
                    // After recreation the FragmentManager has already restored the fragment, so
                    // it is looked up by tag first and only created when missing.
                    viewDialog = supportFragmentManager.findFragmentByTag(
                        "QuizViewResultDialog"
                    ) as QuizViewResultDialog?
                    if (viewDialog == null) {
                        viewDialog = QuizViewResultDialog()

                        supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, viewDialog!!, "QuizViewResultDialog")
                            .commitAllowingStateLoss()
                    }
                }
                // restoring is true here, so a restored result page does not save the quiz record
                // again.
                PAGE_SHOW_RESULT -> showResultFragment(true)
            }
        } else {
            finish()
        }
    }

    /**
     * Reuses or adds the result fragment by tag; only a live switch (restoring false) saves the
     * quiz record, so recreation does not repeat it.
     */
    private fun showResultFragment(restoring: Boolean) {
        resultFragment = supportFragmentManager.findFragmentByTag(
            "QuizResultFragment2"
        ) as QuizResultFragment2?
        if (resultFragment == null) {
            resultFragment = QuizResultFragment2()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, resultFragment!!, "QuizResultFragment2")
                .commitAllowingStateLoss()
        }

        if (!restoring) {
            // A null quizId skips saving the record.
            quizDataModel.quizId?.let { viewModel.saveQuizRecord(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PAGE_SHOWING, pageShowing)
        // Stored under KEY_RESULT_MODEL so that onCreate can read it back from the same bundle.
        PageDataCache.getInstance().saveData(outState, mutableMapOf<String, Any?>(KEY_RESULT_MODEL to resultDataModel))
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
    }

    override fun onResume() {
        super.onResume()
        if (!preLoader.preloaded) {
            preLoader.preloaded = true
            AsyncLayoutInflater(this).inflate(
                0, null,
                PreloadPageLayoutListener(preLoader)
            )
        }
    }

    /**
     * 监听显示槽切换事件
     */
    @Subscribe(priority = 999)
    fun onViewResultEvent(event: EventQuizViewResult) {
        // Priority 999 makes EventBus deliver to this subscriber ahead of lower-priority ones on
        // the same thread. Action 4 closes with no transition animation; action 2 sets pageShowing
        // before showing the result, so a later save records the result page.
        when (event.action) {
            4 -> {
                finish()
                overridePendingTransition(0, 0)
            }
            2 -> {
                pageShowing = PAGE_SHOW_RESULT
                showResultFragment(false)
            }
            1 -> {
                val currentTimeMillis = System.currentTimeMillis()
            }
        }
    }

    companion object {
        /**
         *  正在显示QuizViewResultDialog
         */
        const val PAGE_SHOW_VIEW: String = "page_show_viewing"

        /**
         *  正在显示结果页面
         */
        const val PAGE_SHOW_RESULT = "page_show_result"

        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        const val KEY_PAGE_SHOWING = "current_page_showing"
        const val KEY_RESULT_MODEL = "key_quiz_result_data"
    }
}
