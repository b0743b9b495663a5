package app.config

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
        sendPayStatLine(this, "PayStatRecord", "$channel||$productId||$orderId||$codeString")
    }

    companion object {
        val instance = PayStatRecord()
    }
}
