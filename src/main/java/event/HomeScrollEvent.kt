/*
 * Event carrying a home scroll offset as a Float.
 */
package event

class HomeScrollEvent(val scrollY: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HomeScrollEvent) return false

        // compareTo gives total ordering, so NaN equals NaN while 0.0 and -0.0 differ, which
        // matches Float.hashCode.
        if (scrollY.compareTo(other.scrollY) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return scrollY.hashCode()
    }

    override fun toString(): String {
        return "HomeScrollEvent(scrollY=$scrollY)"
    }
}
