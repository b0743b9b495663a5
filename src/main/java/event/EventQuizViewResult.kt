/*
 * Event carrying an integer action code, with companion helpers that build and post actions 3 and
 * 4 through AppUtils.postEvent. Equality and hashing depend only on the action.
 */
package event

import app.analysis.util.AppUtils

class EventQuizViewResult(val action: Int) {

    companion object {
        fun postActionThree() {
            AppUtils.postEvent(EventQuizViewResult(3))
        }

        fun postActionFour() {
            AppUtils.postEvent(EventQuizViewResult(4))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EventQuizViewResult) return false

        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // The action is its own hash; action 4 hashes to 4.
        return action
    }

    override fun toString(): String {
        return "EventQuizViewResult(action=$action)"
    }



}
