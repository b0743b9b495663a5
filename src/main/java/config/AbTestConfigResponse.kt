/*
 * Gson model of an A/B test response that maps keys to entries holding a filter id, a test id and
 * a list of configs. The configs are typed as the empty BaseAbConfig.
 */
package config

import com.google.gson.annotations.SerializedName

class AbTestConfigResponse {

    @SerializedName("datas")
    var datas: Map<String, AbTestData>? = null

    class AbTestData {

        @SerializedName("filter_id")
        var filterId: Int? = null

        @SerializedName("abtest_id")
        var abtestId: Int? = null

        @SerializedName("cfgs")
        var configs: List<BaseAbConfig>? = null
    }
}
