package app.config

import app.analysis.util.AppUtils
import app.data.config.ConfigProvider

/**
 * Purchase-track record of the paywall (status, sku title, source code), sent as one stat SDK line.
 */
class SubTrackRecord {
    var status: String? = null
    var skuTitle: String? = null
    var reasonCode: String? = null

    fun obtain() = SubTrackRecord()

    fun send() {
        sendPayStatLine(this, "SubTrackRecord", "$status||$skuTitle||$reasonCode")
    }

    companion object {
        val instance = SubTrackRecord()
    }
}

/** Sends one paywall stat line (stat 59) through the stat SDK and logs it under [tag]. */
internal fun sendPayStatLine(owner: Any, tag: String, line: String) {
    g.h.b.e.a(AppUtils.getApp(owner)).a(59, ConfigProvider.getTemplateId(), line, null, g.h.b.k.c(3, true))
    AppUtils.logRecord(owner, tag, line)
}
