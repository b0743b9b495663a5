/*
 * Picks the question after qq from the quiz definition, depending on quiz.type. JUMP quizzes
 * follow the selected option's jumpId, or end with state 3 on FOR_ANSWER. ACCORDING_OPTION,
 * ACCORDING_SCORE and COMBINATION quizzes take the next question in quiz.questions order. This
 * router sits behind HistoryQuizFinder in QuizFinderChain and is reached from createForPay when
 * the history has no next question. Its createForModel returns null, so backward lookups end
 * without a result here.
 */
package app.quiz.navigation

import android.text.TextUtils
import app.analysis.util.AppUtils
import app.subscribe.route.BaseRouter
import app.subscribe.route.Selection

/**
 * 跳转题找题
 */
class JumpQuizFinder : BaseRouter() {

    override fun createForModel(qq: QuizQuestion): Selection? {
        // 不需要
        return null
    }

    override fun createForPay(qq: QuizQuestion): Selection? {
        // An unanswered question cannot be moved past, so state 5 is returned before
        // selectedOption is dereferenced below.
        if (!qq.isAnswered) {
            return Selection.ofState(5)
        }
        when (qq.quiz.type) {
            "JUMP" -> {
                // 用户选中了某个选项
                val oq: QuizOption = qq.selectedOption!!

                if (TextUtils.equals(oq.jumpType, "FOR_ANSWER")) {
                    // 跳转到答案
                    return Selection.ofState(3)
                }

                if (TextUtils.isEmpty(oq.jumpId)) {
                    AppUtils.logDebugWithFlag(
                        this,
                        "QuizFinder",
                        "optionId:" + oq.id + " -> jumpId is null"
                    )
                    return Selection.ofState(2)
                }

                val jumpId = oq.jumpId
                // findQuestion looks the target up by id within the quiz; a missing target is
                // logged and gives state 2.
                val nq = qq.quiz.findQuestion(jumpId!!)
                if (nq != null) {
                    return Selection.ofQuestion(nq)
                } else {
                    AppUtils.logDebugWithFlag(
                        this,
                        "QuizFinder",
                        "optionId:" + oq.id + " -> jumpId:" + oq.jumpId + " not found"
                    )
                    return Selection.ofState(2)
                }
            }
            "ACCORDING_OPTION", "ACCORDING_SCORE", "COMBINATION" -> {
                // 在列表中寻找下一题
                val questions: List<QuizQuestion> = qq.quiz.questions
                val i = questions.indexOf(qq)

                // indexOf returns -1 when qq is not in the quiz, which makes the next index 0 and
                // is caught below. Example: with 5 questions and qq at index 4, the next index is
                // 5, which is past the end, so the result is state 3.
                val mNextIndex = i + 1
                if (mNextIndex <= 0) {
                    return Selection.ofState(2)
                }

                if (mNextIndex >= questions.size) {
                    return Selection.ofState(3)
                }

                return Selection.ofQuestion(questions[mNextIndex])
            }
            else -> {
                // 其他类型
                return Selection.ofState(2)
            }
        }
    }
}
