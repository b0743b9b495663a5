/*
 * Gson model for a rate-dialog A/B config: a switch value plus palm, heart-rate, brain, test and
 * baby unlock strings. Each of these stays null when its key is absent. Unlike PalmPdAbConfig it
 * keeps identity equality, so two instances with equal fields are still not equal.
 */
package config

import com.google.gson.annotations.SerializedName

class RateDialogAbConfig : BaseAbConfig() {

    @SerializedName("switch")
    var switchValue: String? = null

    @SerializedName("palm_unlock")
    var palmUnlock: String? = null

    @SerializedName("heart_rate_unlock")
    var heartRateUnlock: String? = null

    @SerializedName("brain_unlock")
    var brainUnlock: String? = null

    @SerializedName("test_unlock")
    var testUnlock: String? = null

    @SerializedName("baby_unlock")
    var babyUnlock: String? = null

    override fun toString(): String {
        return "RateDialogAbConfig(" +
                "switch=$switchValue, " +
                "palmUnlock=$palmUnlock, " +
                "heartUnlock=$heartRateUnlock, " +
                "brainUnlock=$brainUnlock, " +
                "testUnlock=$testUnlock, " +
                "babyUnlock=$babyUnlock)"
    }
}
