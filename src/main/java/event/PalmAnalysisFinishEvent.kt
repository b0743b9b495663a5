/*
 * Event value carrying a single flag, isNeedRefreshAll. Equality, hash and text form all derive
 * from that flag alone, so two events with the same flag are interchangeable as map keys or set
 * members.
 */
package event

class PalmAnalysisFinishEvent(val isNeedRefreshAll: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PalmAnalysisFinishEvent) return false

        if (isNeedRefreshAll != other.isNeedRefreshAll) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash is 1 or 0 from isNeedRefreshAll, the only field compared in equals.
        return if (isNeedRefreshAll) 1 else 0
    }

    override fun toString(): String {
        return "PalmAnalysisFinishEvent(isNeedRefreshAll=$isNeedRefreshAll)"
    }
}
