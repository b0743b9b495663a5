/*
 * Event carrying a cancel flag. Equality follows the flag, and the hash is 1 for true and 0 for
 * false.
 */
package event

class PalmCancelDeleteEvent(val cancel: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PalmCancelDeleteEvent) return false

        if (cancel != other.cancel) return false

        return true
    }

    override fun hashCode(): Int {
        return if (cancel) 1 else 0
    }

    override fun toString(): String {
        return "PalmCancelDeleteEvent(cancel=$cancel)"
    }
}
