package com.zalrelin.bottle.page.quizresult.datamodel

import android.app.Application
import android.os.Looper
import app.api.ServerHosts
import app.avatar.QuizRepository
import app.quiz.input.QuizInputFactory
import app.server.StandInServer
import com.tencent.mmkv.MMKV
import com.zalrelin.bottle.mvvm.bean.LocalQuizContentBean
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.doquiz.viewmodel.QuizPageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizResultOperatorTest {
    private val server = StandInServer("../src/main/res/raw")
    private val ctx: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // MMKV has to be initialised before any code here opens its default store.
        MMKV.initialize(ctx)
        // The URL returned by the started server becomes the base URL for the app's API calls
        // during the test.
        ServerHosts.baseUrl = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    // Answers every question with its option [index], as the quiz page does, then asks for the result.
    private fun result(quizId: String, index: Int): QuizResultDataModel? {
        QuizRepository.importQuizContentFromRaw()
        val bean = LocalQuizContentBean.instance.cache.first { it.quiz?.quiz_id == quizId }
        val vm = QuizPageViewModel(ctx).apply { loadQuiz(bean) }
        // Each pass records the chosen option and leaves once the view model reports its question
        // answered; otherwise onOptionSelected is called, and the next pass reads currentQuestion
        // again.
        while (true) {
            val option = vm.currentQuestion.value!!.options[index]!!
            vm.recordAnswer(option)
            if (vm.isAnswered(option.question)) break
            vm.onOptionSelected(option)
        }
        val input = QuizInputFactory.createFromBean(QuizPageEntrance.FROM_CATEGORY, bean)
        vm.quizDataModel!!.questionList.saveState(input)
        val data = QuizResultOperator().fetchResult(input, bean)
        // An observer keeps the LiveData active, as transformed or mediated LiveData only computes
        // while observed.
        data.observeForever { }
        // Polls up to 200 times, idling the main looper and then sleeping 25 ms, so about five
        // seconds pass before null is returned.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (data.value != null) break
            Thread.sleep(25)
        }
        return data.value
    }

    @Test
    fun aFinishedQuizGetsTheAnswerForItsChoices() {
        assertEquals("Mostly B", result("1001", 1)!!.answer!!.title)
        assertEquals("A+A", result("1004", 0)!!.answer!!.title)
    }
}
