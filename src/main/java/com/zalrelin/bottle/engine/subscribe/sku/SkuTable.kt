package com.zalrelin.bottle.engine.subscribe.sku

import app.pay.model.SubPeriod

/**
 * The built-in skus the paywall offers before (or without) the online config.
 */
object SkuTable {
    @JvmField
    @SkuDefine(SubPeriod.YEARLY, 29.99f, false)
    val YEARLY = "sub_yearly"

    @JvmField
    @SkuDefine(SubPeriod.MONTH_1, 9.99f, true)
    val MONTHLY_TRIAL = "sub_monthly_trial"

    @JvmField
    @SkuDefine(SubPeriod.MONTH_1, 9.99f, false)
    val MONTHLY = "sub_monthly"
}
