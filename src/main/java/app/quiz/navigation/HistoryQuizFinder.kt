/*
 * Finds a neighbouring question in the answer history (quiz.questionList.questions), which holds
 * answered questions in the order they were answered. createForModel steps backward: an unanswered
 * question goes to the last answered one, and an answered one goes to its predecessor. When no
 * such question exists, it returns state 2 or 4. createForPay steps forward to the next recorded
 * question, and otherwise passes the question to the next router in the chain.
 */
package app.quiz.navigation

import app.analysis.util.AppUtils
import app.subscribe.route.BaseRouter
import app.subscribe.route.Selection

/**
 * 优先寻找历史题目
 *
 */
class HistoryQuizFinder : BaseRouter() {

    override fun createForModel(qq: QuizQuestion): Selection {
        if (!qq.isAnswered) {
            // 未回答，直接返回上一题
            val lastAnswered = qq.quiz.questionList.lastAnswered
            // With an empty history there is nothing to go back to, so state 2 is returned.
            return if (lastAnswered == null) {
                Selection.ofState(2)
            } else {
                AppUtils.logDebugWithFlag(
                    this,
                    "QuizPage",
                    "直接返回当前题目的上一题"
                )
                Selection.ofQuestion(lastAnswered)
            }
        } else {
            val questionList = qq.quiz.questionList
            val questions: List<QuizQuestion> = questionList.questions
            val index = questions.indexOf(qq)
            if (index < 0) {
                // 历史记录中未找到该题
                return Selection.ofState(2)
            }

            // Example: with history [A, B], A sits at index 0 and gives state 4, while B sits at
            // index 1 and gives A.
            if (index == 0) {
                // 已经回到第一题了
                return Selection.ofState(4)
            }
            AppUtils.logDebugWithFlag(
                this,
                "QuizPage",
                "从历史记录中找到题目"
            )
            return Selection.ofQuestion(questions[index - 1])
        }
    }

    override fun createForPay(qq: QuizQuestion): Selection? {
        // 查找历史记录里面有没有该题
        val questionList = qq.quiz.questionList
        val questions: List<QuizQuestion> = questionList.questions
        val index = questions.indexOf(qq)
        // A question that is not in the history has no recorded successor, and neither does the
        // last entry. Both cases are handed on, and the result is null when there is no next
        // router.
        if (index < 0 || index == questions.size - 1) {
            // 历史记录中没有下一题
            return next?.createForPay(qq)
        } else {
            AppUtils.logDebugWithFlag(
                this,
                "QuizPage",
                "从历史记录中找到题目"
            )
            return Selection.ofQuestion(questions[index + 1])
        }
    }

}
