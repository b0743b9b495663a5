package app.pay.sku.finder

import app.pay.model.SubPeriod
import app.ui.session.Session

/**
 * What SkuManager.findSkuByPeriod looks for: one shared instance, overwritten on every call.
 */
class SkuQuery {
    var period: SubPeriod? = null
    var freeTrial = false
    var finder: Session? = null

    companion object holder {
        val instance = SkuQuery()
    }
}
