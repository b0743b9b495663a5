package app.config

import app.analysis.util.AppUtils
import app.data.config.ConfigProvider

/**
 * Paid-order record (channel, product, order id, source code), sent as one stat SDK line.
 */
class PayStatRecord {
    var channel: String? = null
    var productId: String? = null
    var orderId: String? = null
    var codeString: String? = null

    fun create() = PayStatRecord()

    fun report() {
        val line = "$channel||$productId||$orderId||$codeString"
        g.h.b.e.a(AppUtils.getApp(this)).a(59, ConfigProvider.getTemplateId(), line, null, g.h.b.k.c(3, true))
        AppUtils.logRecord(this, "PayStatRecord", line)
    }

    companion object {
        val instance = PayStatRecord()
    }
}
