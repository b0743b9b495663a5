/*
 * Event carrying a finish flag. Equality follows the flag, and the hash is 1 for true and 0 for
 * false.
 */
package event

class LoadingFinishEvent(val finish: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoadingFinishEvent) return false

        if (finish != other.finish) return false

        return true
    }

    override fun hashCode(): Int {
        return if (finish) 1 else 0
    }

    override fun toString(): String {
        return "LoadingFinishEvent(finish=$finish)"
    }
}
