/*
 * Describes a successful subscription: the SKU, the entrance it came from, and whether it arose
 * from an order query or an account-hold update. Equality and the hash cover all four fields, so
 * two events that differ only in one flag are unequal.
 */
package app.pay.model

import app.pay.SubEntrance

class SubSuccessEvent(val skuId: String?, val entrance: SubEntrance?, val isFromQueryUpdate: Boolean = false, val isFromAccountHoldOn: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubSuccessEvent) return false

        if (skuId != other.skuId) return false
        if (entrance != other.entrance) return false
        if (isFromQueryUpdate != other.isFromQueryUpdate) return false
        if (isFromAccountHoldOn != other.isFromAccountHoldOn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = skuId?.hashCode() ?: 0
        result = 31 * result + (entrance?.hashCode() ?: 0)
        result = 31 * result + (if (isFromQueryUpdate) 1 else 0)
        result = 31 * result + (if (isFromAccountHoldOn) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SubSuccessEvent(skuId=$skuId, entrance=$entrance, fromQueryUpdate=$isFromQueryUpdate, fromAccountHoldOn=$isFromAccountHoldOn)"
    }
}
