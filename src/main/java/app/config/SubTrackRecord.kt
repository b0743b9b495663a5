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
        val line = "$status||$skuTitle||$reasonCode"
        g.h.b.e.a(AppUtils.getApp(this)).a(59, ConfigProvider.getTemplateId(), line, null, g.h.b.k.c(3, true))
        AppUtils.logRecord(this, "SubTrackRecord", line)
    }

    companion object {
        val instance = SubTrackRecord()
    }
}
