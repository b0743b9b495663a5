/*
 * Carries a billing result as a success flag, an optional response code and a message, with value
 * equality over all three fields.
 */
package app.pay.model

class SubStatus(val isSuccess: Boolean, val responseCode: Int?, val message: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubStatus) return false

        if (isSuccess != other.isSuccess) return false
        if (responseCode != other.responseCode) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        // A null response code hashes like 0, which stays consistent with equals because equal
        // statuses share the same code.
        result = 31 * result + (responseCode ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Status(success=$isSuccess, responseCode=$responseCode, message=$message)"
    }

    companion object SubStatusFactory {
        /**
         * A new instance is built on each access, so compare results with equals or isSuccess, not
         * by identity.
         */
        val success: SubStatus
            get() = SubStatus(true, null, null)

        fun failure(responseCode: Int?, message: String?): SubStatus {
            return SubStatus(false, responseCode, message)
        }
    }
}
