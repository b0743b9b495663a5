/*
 * A/B config holding one hand_delay integer, which is 0 when the JSON omits it. Equality and
 * hashing use only that value.
 */
package config

import com.google.gson.annotations.SerializedName

class PalmPdAbConfig : BaseAbConfig() {

    @SerializedName("hand_delay")
    var handDelay: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is PalmPdAbConfig && handDelay == other.handDelay
    }

    override fun hashCode(): Int {
        return handDelay
    }

    override fun toString(): String {
        // The label prints the value as delayMinutes, not handDelay.
        return "PalmPDAbConfig(delayMinutes=$handDelay)"
    }
}
