/*
 * Keeps the answer history in step with option choices and reports whether a quiz is done.
 * selectOption marks the chosen option and appends a newly answered question to
 * quiz.questionList.questions. When a question is answered again, it instead clears every later
 * history entry, so navigation through chain continues from that point. isQuizFinished and
 * hasQuestions read the same history.
 */
package app.quiz.navigation

import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel
import java.util.LinkedList

class QuizFinderBase {
    val chain: QuizFinderChain = QuizFinderChain()

    fun selectOption(oq: QuizOption) {
        // Serializes selections made through this instance, since each one reads and then edits
        // the shared history list.
        synchronized<Unit>(this) {
            val qq = oq.question
            if (!qq.isAnswered) {
                // 未回答
                oq.selected = true
                oq.model.questionList.questions.add(qq)
            } else {
                // 已回答
                qq.resetOptions()
                // Clearing all options first leaves exactly one selected option, which is what
                // selectedOption reports.
                oq.selected = true

                // 移除所有后面的问题
                val questions: MutableList<QuizQuestion> = oq.model.questionList.questions
                val indexOf = questions.indexOf(qq)

                // 这里应该移除指定位置后面所有的
                var removed: LinkedList<QuizQuestion>? = null

                // 移除后面的题目
                for (i in indexOf + 1 until questions.size) {
                    val nqq = questions[i]
                    // Later questions lose their answers too, so they count as unanswered if they
                    // are reached again.
                    nqq.resetOptions()
                    if (removed == null) {
                        removed = LinkedList<QuizQuestion>()
                    }
                    removed.add(nqq)
                }

                // 移除数据
                if (removed != null && !removed.isEmpty()) {
                    // Example: with history [A, B, C, D], answering B again collects C and D and
                    // leaves [A, B].
                    questions.removeAll(removed)
                }
            }
        }
    }

    fun setCurrentQuestion(qq: QuizQuestion) {
        qq.quiz.questionList.currentQuestion = qq
    }

    /**
     * A selected option carrying a cartoon ends the quiz whatever the type. JUMP quizzes end on a
     * FOR_ANSWER option. The sequential types end once the history is as long as the quiz's
     * question list. Unanswered questions and other types give false.
     */
    fun isQuizFinished(qq: QuizQuestion): Boolean {
        val oq = qq.selectedOption
        if (oq != null) {
            if (oq.cartoon != null) {
                return true
            }
            val type = qq.quiz.type
            if (type != null) {
                when (type) {
                    "JUMP" -> {
                        return oq.jumpType == "FOR_ANSWER"
                    }
                    "ACCORDING_OPTION", "ACCORDING_SCORE", "COMBINATION" -> {
                        val segments = qq.quiz.questions
                        val questions = qq.quiz.questionList.questions
                        // Example: a quiz of 3 questions with 3 history entries returns true,
                        // while 2 entries fall through to false.
                        if (segments.size == questions.size) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun hasQuestions(dataModel: QuizDataModel): Boolean {
        val questionList = dataModel.questionList.questions
        return !questionList.isEmpty()
    }
}
