/*
 * Message carrying a quit flag. Equality follows the flag, and the hash is 1 for true and 0 for
 * false.
 */
package event

class QuizQuitMessage(val quit: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QuizQuitMessage) return false

        if (quit != other.quit) return false

        return true
    }

    override fun hashCode(): Int {
        return if (quit) 1 else 0
    }

    override fun toString(): String {
        return "QuizQuitMessage(quit=$quit)"
    }
}
