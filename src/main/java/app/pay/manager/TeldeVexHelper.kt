/*
 * Shares millisecond timings between SdkInitializer and BuyVideoListener, where zero means not yet
 * recorded. It fetches g.h.a.a.h.a(getApp()) anew on each call, and isReady and isFlagged return
 * that object's a() and e.
 */
package app.pay.manager

import app.analysis.util.getApp

object TeldeVexHelper {
    var startTime: Long = 0L
    var suspendDuration: Long = 0L
    var resumeDuration: Long = 0L

    fun isReady(): Boolean {
        val teldeVex = fetchTeldeVex()
        return teldeVex.a()
    }

    fun isFlagged(): Boolean {
        val teldeVex = fetchTeldeVex()
        return teldeVex.e
    }

    fun fetchTeldeVex(): g.h.a.a.o.d.a {
        val teldeVex = g.h.a.a.h.a(getApp())
        return teldeVex
    }
}
