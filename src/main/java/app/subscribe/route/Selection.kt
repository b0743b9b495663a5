package app.subscribe.route

import app.quiz.navigation.QuizQuestion

/**
 * 负载。
 *
 */
class Selection {

    internal var kind: Int = 0

    internal var model: QuizQuestion? = null

    companion object {
        fun ofQuestion(question: QuizQuestion): Selection {
            return Selection().apply {
                // Kind 1 marks a selection built from a question; ofState leaves model null.
                this.kind = 1
                this.model = question
            }
        }

        fun ofState(kind: Int): Selection {
            return Selection().apply {
                this.kind = kind
            }
        }
    }
}
