/*
 * Runs a multiple-choice quiz page. Questions are loaded into QuizPageViewModel, its current
 * question is observed, and every option tap passes through canSelect, which records the answer,
 * moves the reveal progress and schedules the next step. Back presses may advance the quiz or open
 * QuizExitConfirmDialog, whose answer comes back as a QuizQuitMessage to onConfirmQuitQuiz. The
 * flags isAnswering, alreadyAnswered and quizFinished shape the tap, progress and exit behaviour.
 * Statistics events are reported for back, previous, quit and result display.
 */
package com.zalrelin.bottle.page.doquiz.choice

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.analysis.util.AppUtils
import event.EventQuizViewResult
import event.QuizQuitMessage
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.cartoon.CartoonFaceCaptureActivity
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizSolveFragment
import app.quiz.result.reveal.ToolbarResultHolder
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import app.quiz.navigation.QuizOption
import app.quiz.navigation.QuizQuestion
import app.quiz.choice.ChoiceAnimRunnable
import app.quiz.choice.ChoiceClickListener
import app.quiz.choice.OptionSelectFilter
import app.quiz.choice.OptionSelectRunnable
import app.quiz.choice.QuestionObserver
import app.quiz.choice.QuizPageView
import app.quiz.choice.QuizViewHolder
import com.zalrelin.bottle.page.doquiz.viewmodel.QuizPageViewModel
import app.quiz.StatTracker
import app.util.Timing
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe

class QuizFragment : AbsQuizSolveFragment(), OptionSelectFilter, View.OnClickListener {


    lateinit var quizPageViewModel: QuizPageViewModel
    lateinit var quizPageEntrance: QuizPageEntrance
    lateinit var quizPageViewHolder: QuizPageView
    lateinit var choiceViewHolder: QuizViewHolder
    private lateinit var quizRawData: QuizContentBean
    var quizDataHolder: QuizQuestion? = null
    /**
     * Set at the start of canSelect and cleared once the answer is handled, so taps arriving
     * during the 300 ms advance delay are refused.
     */
    private var isAnswering: Boolean = false
    /**
     * Set after a confirmed quit; from then on, back presses that reach the dialog step return
     * without showing it again.
     */
    private var quizFinished: Boolean = false
    /**
     * True when the view model had a saved record at load. In that case progress is not recomputed
     * and the final-answer delay drops from 400 to 100 ms.
     */
    private var alreadyAnswered: Boolean = false
    private lateinit var rootView: View
    var isFirstLoad = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entrance must already be set on quizInput; the !! throws if it is null.
        quizPageEntrance = quizInput.entrance!!
        quizPageViewModel = getViewModel(QuizPageViewModel::class.java)
        quizPageViewModel.reset()
    }

    override fun onQuizFinishEvent(e: EventQuizViewResult) {
        super.onQuizFinishEvent(e)
        // Only action 3 is reported as the result being shown; other actions get just the base
        // handling.
        if (e.action == 3) {
            // 展示检测结果
            StatTracker.createPrefixF().apply {
                withEvent("test_result_show")
                entryName = quizDataHolder?.quiz?.quizContent?.quiz?.category_id
                tabName = quizPageViewModel.quizDataModel?.quizId
                report(false)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Ignore a tap that follows the previous one within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        val elapsed = currentTimeMillis - Timing.lastClickTime
        // Example: a back press 300 ms after the last recorded click is swallowed.
        // Timing.lastClickTime is shared with canSelect, so a back press within 500 ms of a final
        // answer tap is ignored too. An elapsed time of zero or less counts as a normal click and
        // resets the timestamp.
        val isFastClick = if (elapsed > 0L && elapsed < 500L) {
            true
        } else {
            Timing.lastClickTime = currentTimeMillis
            false
        }
        if (isFastClick)
            return true
        // 返回数据
        StatTracker.createPrefixC().apply {
            withEvent("test_content_back")
            entryName = quizDataHolder?.quiz?.quizContent?.quiz?.category_id
            tabName = quizPageViewModel.quizDataModel?.quizId
            // The position of the held question, or "0" when no question is held.
            locationName = if (quizDataHolder == null) "0" else quizPageViewModel.indexOf2(quizDataHolder!!).toString()
            report(false)
        }

        // While checkAllAnswered is false, back goes straight to proceedToNextQuiz with no prompt.
        if (quizPageViewModel.checkAllAnswered().not()) {
            proceedToNextQuiz()
            return true
        }

        if (quizFinished) {
            return true
        }
        // If the fragment manager is null no dialog appears, but the press is still consumed.
        fragmentManager?.let { QuizExitConfirmDialog.show(it) }
        return true

    }

    @Subscribe
    fun onConfirmQuitQuiz(message: QuizQuitMessage) {
        if (message.quit) {
            StatTracker.createPrefixC().apply {
                withEvent("test_content_back_sure")
                entryName = quizDataHolder?.quiz?.quizContent?.quiz?.category_id
                tabName = quizPageViewModel.quizDataModel?.quizId
                locationName = if (quizDataHolder == null) "0" else quizPageViewModel.indexOf2(quizDataHolder!!).toString()
                assignObjectName = "1"
                report(false)
            }
            quizFinished = true
            proceedToNextQuiz()
        } else {
            StatTracker.createPrefixC().apply {
                withEvent("test_content_back_sure")
                entryName = quizDataHolder?.quiz?.quizContent?.quiz?.category_id
                tabName = quizPageViewModel.quizDataModel?.quizId
                locationName = if (quizDataHolder == null) "0" else quizPageViewModel.indexOf2(quizDataHolder!!).toString()
                assignObjectName = "2"
                report(false)
            }
        }
    }


    /**
     * Computes the reveal fraction: 1 when immediately is set, otherwise index/total, with the
     * index counted one past an answered option's question. Example: answering index 2 of 5 gives
     * 3/5 = 0.6, and going back with no option to index 2 gives 2/5 = 0.4. A missing question or
     * zero total gives 0.
     */
    private fun updateProgress(immediately:Boolean,option : QuizOption?){
        var progress = if(immediately){
            1f
        }else{
            val question = if (option != null) option.question else quizPageViewModel.getActiveQuestion()
            if(question == null){
                0f
            }else{
                var index =  quizPageViewModel.indexOf2(question)
                val total = quizPageViewModel.getQuestionCount()
                if(option != null){
                    index++
                }
                if(total == 0){
                    0f
                }else{
                    index.toFloat()/total
                }
            }
        }
        updateRevealImageProgress(progress)
    }

    /**
     * Returns false only while an earlier selection is still being handled. Otherwise it records
     * the answer and returns true.
     */
    override fun canSelect(option: QuizOption): Boolean {
        if(isAnswering){
            return false
        }
        isAnswering = true
        quizPageViewModel.recordAnswer(option)
        val isAllAnswered = quizPageViewModel.isAnswered(option.question)

        // With a saved record the reveal stays at the 1 set in setupQuizData.
        if(!alreadyAnswered){
            updateProgress(isAllAnswered,option)
        }

        if (isAllAnswered) {
            // Ignore a tap that follows the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - Timing.lastClickTime
            val isFastClick = if (elapsed > 0L && elapsed < 500L) {
                true
            } else {
                Timing.lastClickTime = currentTimeMillis
                false
            }
            // A fast repeat tap skips saving and scheduling but still clears isAnswering below.
            if (!isFastClick) {
                val modelPair = quizPageViewModel.quizDataModel
                // The same delay goes both to the runnable and to the handler.
                val delay = if(alreadyAnswered) 100L else 400L
                if (modelPair != null) {
                    // The answers are saved into quizInput before the delayed runnable runs.
                    modelPair.questionList.saveState(quizInput)
                    postDelayedToHandler(
                        OptionSelectRunnable(this, option,delay), delay)
                }
            }
            isAnswering = false

            AppUtils.logDebugWithFlag(this, "QuizPage", "已经到达最后一题")
        } else {
            // The view model moves on after 300 ms, and isAnswering is cleared only then.
            postDelayedToHandler(Runnable {
                quizPageViewModel.onOptionSelected(option)
                isAnswering = false
            }, 300)
        }
        return true
    }

    override fun proceedToNextQuiz() {
        // Outside category flows, unless opened from the gallery, the activity just closes.
        // Otherwise the base class advances, the previous button is hidden and the choice area
        // fades out over 100 ms.
        if (notFromCategory && !fromGallery) {
            appActivity.finish()
            return
        }
        super.proceedToNextQuiz()
        choiceViewHolder.previousView.visibility = View.INVISIBLE
        choiceViewHolder.contentView.animate().alpha(0f).setDuration(100).start()
        choiceViewHolder.progressView.animate().alpha(0f).setDuration(100).start()
    }



    /**
     * Called from bindContentView once the view holders exist.
     */
    private fun setupQuizData() {
        quizRawData = this.quizContract as QuizContentBean
        quizPageViewModel.currentQuestion.observe(this, QuestionObserver(this))
        quizPageViewModel.loadQuiz(quizRawData)
        val delay = if (notFromCategory) 200L else 570L
        postDelayedToHandler(ChoiceAnimRunnable(this), delay)
        // A saved record shows the reveal at 1 from the start; otherwise it starts at 0 and grows
        // through updateProgress.
        alreadyAnswered = quizPageViewModel.hasSavedRecord()
        prepareRevealAnimation(if(alreadyAnswered) 1f else 0f)
        AppUtils.logDebugWithFlag(this, "QuizPage", "是否已经做过这套题:$alreadyAnswered")
    }

    override fun onClick(v: View) {
        // Only the previous-question button is handled. Progress is then recomputed without an
        // option, so it uses the new active question's index.
        if (v.id == R.id.tv_previous_quiz){
            StatTracker.createPrefixC().apply {
                withEvent("test_content_previous")
                entryName = quizDataHolder?.quiz?.quizContent?.quiz?.category_id
                tabName = quizPageViewModel.quizDataModel?.quizId
                report(false)
            }
            quizPageViewModel.goToPrevious()
            if(!alreadyAnswered){
                updateProgress(false,null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun openCartoonFaceFor(fragment: QuizFragment, item: QuizOption) {
            fragment.openCartoonFace(item)
        }
    }

    private fun openCartoonFace(it: QuizOption) {
        // Options without a cartoon go straight to the result page, with 400 passed to
        // gotoQuizViewResultPage. Otherwise the capture screen opens with the quiz input, the
        // cartoon model and the purchase flag.
        if (it.cartoon == null) {
            gotoQuizViewResultPage(400)
        } else {
            val t = AppUtils.buildStartIntent(CartoonFaceCaptureActivity::class.java, appActivity)
            quizInput.writeToIntent(t)
            quizInput.extras.putParcelable("key_option_cartoon_model", it.cartoon)
            quizInput.extras.putBoolean("key_quiz_need_purchase", it.model.needPurchase())
            appActivity.startActivity(t)
        }
    }


    override fun bindContentView(parent: ViewGroup, savedInstanceState: Bundle?) {
        rootView = getBaseViewHolder().rootView
        quizPageViewHolder = QuizPageView(rootView)
        choiceViewHolder = QuizViewHolder(rootView)
        quizPageViewHolder.filter = this
        quizPageViewHolder.previousButton.setOnClickListener(this)

        // The toolbar back icon is wired only outside category flows; the cast requires the base
        // holder to be a ToolbarResultHolder there.
        if (notFromCategory) {
            (getBaseViewHolder() as ToolbarResultHolder).backIcon.setOnClickListener(
                ChoiceClickListener(this)
            )
        }

        setupQuizData()
    }


    /**
     * Loads the category item first. If the bridge view model already has an image request, the
     * bitmap is shown with a 500 ms fade; with no request, nothing is drawn here.
     */
    override fun bindImageView(imageView: ImageView) {
        val quizContract = this.quizContract as QuizContentBean
        val model = bridgeViewModel
        val quiz = quizContract.quiz
        model.loadQuizItem(quiz?.category_id)
        val request = bridgeViewModel.imageRequest
        if (request != null) {

            val fromGallery = this.fromGallery
            request.readyToShow = true
            request.fadeDuration = 500
            request.applyBitmap(imageView, fromGallery)


        }
    }




}
