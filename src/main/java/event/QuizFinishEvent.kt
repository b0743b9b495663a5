/*
 * Event naming a finished quiz by its string id. Events with the same id are equal and share a
 * hash.
 */
package event

class QuizFinishEvent(val quizId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QuizFinishEvent) return false

        if (quizId != other.quizId) return false

        return true
    }

    override fun hashCode(): Int {
        return quizId.hashCode()
    }

    override fun toString(): String {
        return "QuizFinishEvent(quizId=$quizId)"
    }
}
