package app.config

import app.analysis.util.AppUtils
import app.data.config.ConfigProvider

/**
 * Sku-show record of the paywall (entrance code, sku ids, type), sent as one stat SDK line.
 */
class SubReport {
    var entranceCode: String? = null
    var skuIds: String? = null
    var type: String? = null

    fun get() = SubReport()

    fun send() {
        val line = "$type||$skuIds||$entranceCode"
        g.h.b.e.a(AppUtils.getApp(this)).a(59, ConfigProvider.getTemplateId(), line, null, g.h.b.k.c(3, true))
        AppUtils.logRecord(this, "SubReport", line)
    }

    companion object {
        val instance = SubReport()
    }
}
