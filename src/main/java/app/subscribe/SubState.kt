/*
 * Holds the chosen SKU id and enabled flag that applySku writes; enabled starts as true.
 */
package app.subscribe

class SubState {

    var skuId: String? = null
    var enabled: Boolean = true
}
