/*
 * Gson model for an A/B config of sub and retain style ids, close flags and close styles, plus
 * campaign_sub and sku_id strings. The Int fields default to 0 and the strings to null when their
 * keys are absent, and equality stays identity-based.
 */
package config

import com.google.gson.annotations.SerializedName

class SubStyleAbConfig : BaseAbConfig() {

    @SerializedName("sub_style_id")
    var subStyleId: Int = 0

    @SerializedName("start_close")
    var startClose: Int = 0

    /**
     * The JSON keys are spelled insidet_close and insidet_close_style while the properties drop
     * the t. A rename must keep the annotation strings as they are.
     */
    @SerializedName("insidet_close")
    var insideClose: Int = 0

    @SerializedName("retain_style_id")
    var retainStyleId: Int = 0

    @SerializedName("sub_close_style")
    var subCloseStyle: Int = 0

    @SerializedName("retain_close_style")
    var retainCloseStyle: Int = 0

    @SerializedName("insidet_close_style")
    var insideCloseStyle: Int = 0

    @SerializedName("campaign_sub")
    var campaignSub: String? = null

    @SerializedName("sku_id")
    var skuId: String? = null

    /**
     * insideCloseStyle does not appear in this string, so logs never show it.
     */
    override fun toString(): String {
        return "SubStyleAbConfig(" +
                "subStyleId=$subStyleId, " +
                "startClose=$startClose, " +
                "insideClose=$insideClose, " +
                "retainStyleId=$retainStyleId, " +
                "subCloseStyle=$subCloseStyle, " +
                "retainCloseStyle=$retainCloseStyle, " +
                "campaignSub=$campaignSub, " +
                "skuId=$skuId)"
    }
}
