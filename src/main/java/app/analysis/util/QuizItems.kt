package app.analysis.util

import app.avatar.QuizRepository

/** The items a result page lists under its answer: quizzes recommended besides [quizId]. */
fun getQuizItems(quizId: String): List<Any> = QuizRepository.getRecommendQuizzes(quizId)
