/*
 * Provides the base fragment for the quiz-finish screen inside QuizResultActivity2. It inflates a
 * layout, wraps it in a ResultAnimationController, places the reveal image at the activity's
 * destination location and loads gray and color bitmaps into it. Subclasses fill in setupViews,
 * onContentReady and onFinishAnimationEnd. startFinishing runs the controller animation once until
 * resetFinishing clears the busy flag. startShowing needs a result contract already stored on the
 * activity. A back press plays an exit animation and finishes the activity when it ends.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analysis.util.AppUtils
import app.anim.EaseInterpolator
import event.EventQuizViewResult
import app.quiz.observers.FinishObserver
import app.quiz.result.reveal.ResultAnimationController
import app.quiz.result.reveal.ResultPreDrawListener
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizContractFragment
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.quizresult.QuizResultActivity2
import com.zalrelin.bottle.page.quizresult.viewmodel.QuizResultViewModel
import com.test.seekme.R
import unnamed.AbsQuizFinishClickListener

abstract class AbsQuizFinishFragment : QuizContractFragment() {

    protected lateinit var viewModel: QuizResultViewModel
    /**
     * Assigned in onCreateView; reading it, or resultAnimationHolder, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: ResultAnimationController

    // Guards against starting the finish animation twice
    private var busy = false

    // Set once the exit animation has started
    private var isExiting = false


    val resultAnimationHolder: ResultAnimationController
        get() = viewHolder


    val isBusy: Boolean
        get() = busy


    override fun initQuizData() {
        // Casts the host to QuizResultActivity2, so hosting this fragment in any other activity
        // throws ClassCastException.
        val activity = appActivity as QuizResultActivity2
        quizInput = activity.quizInput
        quizContract = activity.quizContract
    }


    fun showResult(result: QuizResultContract) {
        val activity = appActivity as QuizResultActivity2
        // The activity gets the result together with the controller's current reveal location, and
        // only then is the controller's result state switched.
        activity.showResultContract(result, viewHolder.getRevealLocation())
        viewHolder.setResultState(true, false)
    }


    fun resetFinishing() {
        // Clearing busy lets the next startFinishing call run the animation again.
        busy = false
        viewHolder.setResultState(false, true)
    }


    fun startShowing() {
        val activity = appActivity as QuizResultActivity2
        // Fails fast when the activity holds no result contract yet, so the result fragment is
        // never shown without data.
        if (activity.resultContract == null) {
            throw RuntimeException("需要先调用#preparedQuizResult方法设置结果")
        }
        val activity2 = appActivity as QuizResultActivity2
        activity2.showResultFragment()
    }

    open val layoutId: Int
        get() = R.layout.fragment_quiz_view_result


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained in onCreate because onCreateView observes viewModel.progressIndex right after
        // inflation.
        viewModel = getViewModel(QuizResultViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(layoutId, container, false)
        viewHolder = ResultAnimationController(root)

        if (!showBackButton()) {
            AppUtils.setGone(viewHolder.backView)
        } else {
            viewHolder.backView.setOnClickListener(AbsQuizFinishClickListener(0, this))
        }

        viewHolder.resultLayout.setOnClickListener(AbsQuizFinishClickListener(1, this))

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.progressIndex.observe(viewLifecycleOwner, FinishObserver(this))

        val grayUrl = quizContract.grayImageUrl
        val colorUrl = quizContract.colorImageUrl

        val activity = appActivity as QuizResultActivity2
        val location = activity.dstImageLocation

        // The location is stored on the controller before the check below; a null location skips
        // the pre-draw listener entirely.
        viewHolder.location = location
        AppUtils.applyLocation(viewHolder.revealImage, location)
        viewHolder.revealImage.updateTintProgress(1f, false)
        viewHolder.revealImage.loadBitmaps(grayUrl, colorUrl)

        if (viewHolder.location != null) {
            val targetView = viewHolder.fakeImage
            val observer = targetView.viewTreeObserver
            observer.addOnPreDrawListener(
                ResultPreDrawListener(viewHolder, targetView, 200)
            )
        }

        // Subclass setup runs last, after listeners, bitmaps and location are in place, and the
        // controller's root view is returned.
        setupViews(viewHolder.rootView, savedInstanceState)
        return viewHolder.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running controller animation when the fragment is destroyed.
        viewHolder.stopAnimation()
    }

    abstract fun setupViews(root: View, savedInstanceState: Bundle?)

    abstract fun onContentReady()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posts the event 250 ms after the view exists.
        postDelayedToHandler(Runnable { EventQuizViewResult.postActionThree() }, 250L)
    }

    /**
     * Returns false while a finish is in progress. For example, two quick taps give true and then
     * false, and the second tap keeps returning false until resetFinishing runs.
     */
    fun startFinishing() : Boolean {
        if (busy) {
            return false
        }
        busy = true
        viewHolder.startAnimation(Runnable { this.onFinishAnimationEnd() })
        return true
    }

    abstract fun onFinishAnimationEnd()

    /**
     * Always consumes the back press. A repeat press during the exit does nothing. The activity
     * finishes only in the end action of the 300 ms reveal-image animation, after the 250 ms and
     * 100 ms fades.
     */
    override fun onBackPressed() : Boolean {
        if (isExiting) {
            return true
        }
        isExiting = true
        val action = Runnable {
            EventQuizViewResult.postActionFour()
            appActivity!!.finish()
        }

        viewHolder.revealImage.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(EaseInterpolator())
            .withEndAction(action)
            .start()

        viewHolder.backgroundView.animate()
            .alpha(0f)
            .setDuration(250)
            .start()

        viewHolder.resultLayout.animate()
            .alpha(0f)
            .setDuration(100)
            .start()

        viewHolder.backView.animate()
            .alpha(0f)
            .setDuration(100)
            .start()

        return true
    }

    /**
     * Subclasses return false to hide the back view instead of wiring its click listener.
     */
    open fun showBackButton(): Boolean {
        return true
    }
}
