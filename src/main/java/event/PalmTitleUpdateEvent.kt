/*
 * Event carrying a new title string. Two events are equal when the titles match exactly, case
 * included, and they hash as the string does.
 */
package event

class PalmTitleUpdateEvent(val newTitle: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PalmTitleUpdateEvent) return false

        if (newTitle != other.newTitle) return false

        return true
    }

    override fun hashCode(): Int {
        return newTitle.hashCode()
    }

    override fun toString(): String {
        return "PalmTitleUpdateEvent(newTitle=$newTitle)"
    }
}
