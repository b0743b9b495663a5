/*
 * Shared slot for the object SdkInitializer gets from g.h.b.e.a(app).
 */
package app.pay.manager

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object SdkHolder {
    var sdk: g.h.b.e? = null
}
