/*
 * Message carrying an integer action type. Equality compares that type and the hash is the value
 * itself, so type 2 hashes to 2.
 */
package event

class QuizResultActionMessage(val actionType: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QuizResultActionMessage) return false

        if (actionType != other.actionType) return false

        return true
    }

    override fun hashCode(): Int {
        return actionType
    }

    override fun toString(): String {
        return "QuizResultActionMessage(actionType=$actionType)"
    }
}
