/*
 * Turns a QuizQuestion into a nullable Selection, for model or pay.
 */
package app.subscribe.route

import app.quiz.navigation.QuizQuestion

/**
 * 执行器。
 *
 */
interface StateFactory {

    fun createForModel(model: QuizQuestion): Selection?

    fun createForPay(model: QuizQuestion): Selection?
}
