/*
 * Builds an AppsFlyer in-app event by chaining: each with* method puts its value, null included,
 * into params under an af_ key and returns the same object. track() adds af_level and sends
 * eventType with params through AppsFlyerLib.
 */
package app.pay.manager

import android.os.Build
import app.analysis.util.getApp
import com.appsflyer.AppsFlyerLib

class AppsFlyerEvent(val eventType: String) {
    var params: MutableMap<String, Any?> = mutableMapOf()

    companion object Factory {
        fun create(eventType: String): AppsFlyerEvent {
            return AppsFlyerEvent(eventType)
        }
    }

    fun withContentId(contentId: String?): AppsFlyerEvent {
        params["af_content_id"] = contentId
        return this
    }

    fun withCurrency(currency: String?): AppsFlyerEvent {
        params["af_currency"] = currency
        return this
    }

    fun withPrice(price: String?): AppsFlyerEvent {
        params["af_price"] = price
        return this
    }

    fun track() {
        @Suppress("DEPRECATION") val sc = Build.VERSION.SDK_INT
        // af_level holds the device API level from Build.VERSION.SDK_INT, overwriting any value
        // put under that key earlier.
        params["af_level"] = sc
        AppsFlyerLib.getInstance().trackEvent(getApp(), eventType, params)
    }
}
