/*
 * Holds a count and an optional view; hasCount is true only for counts above zero.
 */
package app.subscribe

import android.view.View

class SubPageInfo {

    var count: Int = 0

    var view: View? = null

    fun hasCount() = count > 0
}
