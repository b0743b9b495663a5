/*
 * A finish page for quizzes: when content is ready it reports a stats event unless the quiz needs
 * purchase, starts the finishing state and fetches the result, which QuizResultObserver receives.
 * Back presses report a cancel event that tells whether a fetch was under way. A load error shows
 * a toast and resets the finishing state, and the end of the finish animation switches to showing.
 */
package com.zalrelin.bottle.page.quizresult

import android.os.Bundle
import android.view.View
import app.quiz.StatTracker
import app.quizresult.QuizResultObserver
import app.util.ToastHelper
import com.test.seekme.R
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizFinishFragment
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultOperator

/**
 * quiz完成页
 */
class QuizViewResultDialog :
    AbsQuizFinishFragment() {
    // 内容就绪时的时间戳,毫秒
    var startTime: Long = 0
    /**
     * Casts the shared contract; a contract of another type throws ClassCastException on first
     * use.
     */
    private val quizContentBean: QuizContentBean by lazy {
        quizContract as QuizContentBean
    }

    private val quizResultOperator: QuizResultOperator by lazy {
        QuizResultOperator()
    }

    override fun setupViews(rootView: View, savedInstanceState: Bundle?) {

    }

    override fun onContentReady() {
        // While busy, repeated ready calls do not start a second report and fetch.
        if (isBusy){
            return
        }
        if (!quizContentBean.needPurchase()) {
            val tracker: StatTracker = StatTracker.createPrefixC()
            tracker.withEvent("test_content_result")
            tracker.entryName = quizContentBean.quiz?.category_id
            tracker.tabName = quizContentBean.quiz?.quiz_id
            // Holds the question count as text, or null when the quiz or its questions are
            // missing.
            tracker.locationName = quizContentBean.quiz?.questions?.size?.toString()
            tracker.report(false)
        }
        startFinishing()
        startTime = System.currentTimeMillis()
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        quizResultOperator.fetchResult(quizInput, quizContract).observe(
            this,
            QuizResultObserver(this)
        )
    }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("test_content_result_cannel")
        tracker.entryName = quizContentBean.quiz?.category_id
        tracker.tabName = quizContentBean.quiz?.quiz_id
        // "2" while busy, "1" otherwise.
        tracker.locationName = if (isBusy) "2" else "1"
        tracker.report(false)

        // Always reports the back press as handled.
        return true
    }

    /** The result could not be loaded: says so and lets the user ask for it again. */
    fun showLoadError() {
        ToastHelper.show(R.string.network_try_again)
        // Undoes the state entered by startFinishing in onContentReady.
        resetFinishing()
    }

    override fun onFinishAnimationEnd() {
        // Showing starts only after the finish animation ends.
        startShowing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
