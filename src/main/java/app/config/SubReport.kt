package app.config

/**
 * Sku-show record of the paywall (entrance code, sku ids, type), sent as one stat SDK line.
 */
class SubReport {
    var entranceCode: String? = null
    var skuIds: String? = null
    var type: String? = null

    fun get() = SubReport()

    fun send() {
        sendPayStatLine(this, "SubReport", "$type||$skuIds||$entranceCode")
    }

    companion object {
        val instance = SubReport()
    }
}
