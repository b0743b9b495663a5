/*
 * Links HistoryQuizFinder ahead of JumpQuizFinder and exposes them as a StateFactory whose results
 * are never null.
 */
package app.quiz.navigation

import app.subscribe.route.BaseRouter
import app.subscribe.route.Selection
import app.subscribe.route.StateFactory

class QuizFinderChain : StateFactory {
    val finder: BaseRouter

    init {
        val historyQuestionFinder = HistoryQuizFinder()
        historyQuestionFinder.next = JumpQuizFinder()
        finder = historyQuestionFinder
    }

    override fun createForModel(qq: QuizQuestion): Selection {
        // A null result from the routers becomes state 2.
        return finder.createForModel(qq) ?: Selection.ofState(2)
    }

    override fun createForPay(qq: QuizQuestion): Selection {
        return finder.createForPay(qq) ?: Selection.ofState(2)
    }
}
