/*
 * Drives QuizPageViewModel through bundled quizzes the way the quiz page does, answering with a
 * chosen option and checking which question shows next. List-type quizzes 1001, 1002 and 1004 go
 * in order and finish on the last question. Quiz 1003 branches on the chosen option and rewrites
 * its history when an earlier answer changes. Going back from the first question of 1006 stays on
 * it.
 */
package app.quiz.navigation

import android.app.Application
import app.avatar.QuizRepository
import com.zalrelin.bottle.mvvm.bean.LocalQuizContentBean
import com.zalrelin.bottle.page.doquiz.viewmodel.QuizPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizNavigationTest {

    private fun open(quizId: String): QuizPageViewModel {
        // Importing fills LocalQuizContentBean's cache, which the lookup below reads; first throws
        // if the quiz id is absent.
        QuizRepository.importQuizContentFromRaw()
        val bean = LocalQuizContentBean.instance.cache.first { it.quiz?.quiz_id == quizId }
        return QuizPageViewModel(RuntimeEnvironment.getApplication()).apply { loadQuiz(bean) }
    }

    // Answers the shown question with its option [index], as the quiz page does; true when finished.
    private fun QuizPageViewModel.answer(index: Int): Boolean {
        val option = currentQuestion.value!!.options[index]!!
        recordAnswer(option)
        // The finish check comes after the answer is recorded, and a finishing answer returns
        // before onOptionSelected is called.
        if (isAnswered(option.question)) return true
        onOptionSelected(option)
        return false
    }

    private fun QuizPageViewModel.shown() = currentQuestion.value!!.id

    @Test
    fun listTypesGoInOrderAndFinishAfterTheLastQuestion() {
        for (id in listOf("1001", "1002", "1004")) {
            val vm = open(id)
            val ids = vm.quizDataModel!!.questions.map { it.id }
            for (i in ids.indices) {
                assertEquals(ids[i], vm.shown())
                // Option 1 is used on every question, and only the answer on the last id reports
                // finished.
                assertEquals(i == ids.size - 1, vm.answer(1))
            }
        }
    }

    @Test
    fun jumpFollowsTheOptionAndEndsOnForAnswer() {
        val vm = open("1003")
        assertFalse(vm.answer(1))
        assertEquals("10033", vm.shown())
        assertTrue(vm.answer(0))
        vm.goToPrevious()
        assertEquals("10031", vm.shown())
        // Answering again with the other option drops the later history and takes the other branch.
        assertFalse(vm.answer(0))
        assertEquals("10032", vm.shown())
        assertEquals(listOf("10031"), vm.quizDataModel!!.questionList.questions.map { it.id })
        assertTrue(vm.answer(1))
    }

    @Test
    fun previousStaysOnTheFirstQuestion() {
        val vm = open("1006")
        vm.goToPrevious()
        assertEquals("10061", vm.shown())
        assertTrue(vm.answer(1))
    }
}
