/*
 * Holds one quiz session for the quiz page: loadQuiz builds a QuizDataModel from a QuizContentBean
 * and shows its first question. Every later move goes through showQuestion, which updates both the
 * answer tracker and the currentQuestion LiveData. Forward and backward moves ask the tracker's
 * chain for a neighbouring question and act only when the returned kind is 1. Counts, indexes and
 * completion checks read the data model and return a neutral value when no quiz is loaded.
 */
package com.zalrelin.bottle.page.doquiz.viewmodel

import android.app.Application
import androidx.annotation.UiThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.quiz.navigation.QuizFinderBase
import app.quiz.navigation.QuizOption
import app.quiz.navigation.QuizQuestion
import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel
import com.tencent.mmkv.MMKV

/**
 * QuizPageViewModel
 *
 * 测试页面的ViewModel，业务逻辑和数据的提供者。
 *
 */
class QuizPageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 当前的测试数据模型。
     */
    var quizDataModel: QuizDataModel? = null
        private set

    /**
     * 当前的答案追踪。
     *
     */
    val answerTracker = QuizFinderBase()

    /**
     * 当前的问题。
     */
    var currentQuestion = MutableLiveData<QuizQuestion>()
        private set

    /**
     * 重置viewModel至初始状态。
     *
     */
    fun reset() {
        this.quizDataModel = null
        // A new LiveData instance drops the last shown question, but observers still attached to
        // the old instance get no further values and must observe this one again.
        currentQuestion = MutableLiveData()
    }

    /**
     * 载入一份初始化的测试数据内容。
     *
     */
    fun loadQuiz(quiz: QuizContentBean) {
        this.quizDataModel = QuizDataModel.newInstance(quiz)
        AppUtils.logDebugWithFlag(this, "QuizPage", "生成数据模型完成")

        // 默认显示第一题。
        val questions = quizDataModel?.questions
        // With a null or empty question list nothing is shown and currentQuestion keeps its
        // previous value.
        if (questions != null && questions.isNotEmpty()) showQuestion(questions[0])
    }

    /**
     * 显示指定的问题。
     *
     */

    fun showQuestion(question: QuizQuestion) {
        answerTracker.setCurrentQuestion(question)
        // Assigning value directly means this must run on the main thread, as LiveData.setValue
        // requires.
        currentQuestion.value = question
    }

    /**
     * 记录已回答的问题对应的答案。
     *
     * 使用可选的答案，记录当前已回答的问题。
     *
     */
    fun recordAnswer(answer: QuizOption) {
        answerTracker.selectOption(answer)
    }

    /**
     * 获取指定的[question]是否存在答案。
     *
     * 返回给出的[question]的答案状态，是否存在。
     *
     */
    fun isAnswered(question: QuizQuestion): Boolean {
        return answerTracker.isQuizFinished(question)
    }

    /**
     * 检查所有的问题是否都已回答。
     *
     */
    fun checkAllAnswered(): Boolean {
        // No loaded quiz counts as not all answered.
        val model = quizDataModel ?: return false
        return answerTracker.hasQuestions(model)
    }

    /**
     * 获得总的问题数量。
     *
     */
    fun getQuestionCount(): Int {
        val model = quizDataModel ?: return 0
        return model.questions.size
    }

    /**
     * 获得当前活动的问题实体。
     *
     */
    fun getActiveQuestion(): QuizQuestion? {
        return quizDataModel?.questionList?.currentQuestion
    }

    /**
     * 获得指定的[QuizQuestion]在列表中的下标位置。
     *
     */
    fun indexOf2(question: QuizQuestion): Int {
        val model = quizDataModel ?: return 0
        // Returns -1 for a question not in the list, but 0 when no quiz is loaded, so
        // isFirstQuestion answers true in that case.
        return model.questions.indexOf(question)
    }

    @UiThread
    fun onOptionSelected(option: QuizOption) {
        // 找到下一个问题。
        val nextQuestion = option.question
        // Only a state of kind 1 carries a following question in model; any other kind is logged
        // and the current question stays shown.
        val nextState = answerTracker.chain.createForPay(nextQuestion)

        // 状态为1时才存在下一个问题。
        if (nextState.kind != 1) {
            // 无下一个问题，直接跳出。
            AppUtils.logDebugWithFlag(
                this,
                "QuizPage",
                "找不到下一题:${nextQuestion.id}, state:${nextState.kind}"
            )
            return
        }

        // 让UI, 显示下一题
        nextState.model?.let { showQuestion(it) }
    }

    fun isFirstQuestion(question: QuizQuestion): Boolean {
        return indexOf2(question) == 0
    }

    /**
     * 前往上一个问题。
     *
     */
    @UiThread
    fun goToPrevious() {
        // 获取当前的问题。
        val current = quizDataModel?.questionList?.currentQuestion
        if (current == null) {
            AppUtils.logDebugWithFlag(this, "QuizPage", "当前没有加载任何问题")
            return
        }

        // 找到前一个问题。
        val previousState = answerTracker.chain.createForModel(current)

        // 状态为1时才存在前一个问题。
        if (previousState.kind != 1) {
            // 无前一个问题，直接跳出。
            AppUtils.logDebugWithFlag(
                this,
                "QuizPage", "找不到上一题:${current.id}, state:${previousState.kind}"
            )
            return
        }

        // 让UI, 显示上一题
        previousState.model?.let { showQuestion(it) }
    }

    /**
     * 检查是否存在保存的测试记录。
     */
    fun hasSavedRecord(): Boolean {
        val quizId = quizDataModel?.quizId ?: return false
        // With quizId 42 the key is key_quiz_record_id42; any stored string under it, even an
        // empty one, counts as a saved record.
        val transitKey = "key_quiz_record_id$quizId"
        return MMKV.defaultMMKV().decodeString(transitKey) != null
    }

}
