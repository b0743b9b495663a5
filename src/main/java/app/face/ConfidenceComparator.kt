package app.face

/**
 * Ascending by score; returns -1 for equal scores, never 0.
 */
object ConfidenceComparator : Comparator<Pair<Float, Int>> {
    override fun compare(o1: Pair<Float, Int>, o2: Pair<Float, Int>): Int {
        return if (o1.first > o2.first) 1 else -1
    }
}
