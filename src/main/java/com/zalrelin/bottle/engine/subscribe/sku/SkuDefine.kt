package com.zalrelin.bottle.engine.subscribe.sku

import app.pay.model.SubPeriod

/**
 * Marks a SkuTable field as a built-in sku: its period, price per period in USD and free trial.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SkuDefine(val period: SubPeriod, val periodPrice: Float, val freeTrial: Boolean)
