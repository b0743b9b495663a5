/*
 * A fallback handler that only logs an error on each dispatch and does not itself pass the action
 * on to any parent.
 */
package com.zalrelin.bottle.page.mellarex

import android.view.View
import app.analysis.util.AppUtils
import app.mellarex.action.GameLayoutAdapter
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

class DefaultHandler protected constructor(adapter: GameLayoutAdapter) : AbsHandler(adapter) {

    override fun dispatchAction(config: GameConfigBean, type: Int, actionView: View, input: String) {
        AppUtils.logError(this, "GameHandler", "ur using the default handler")
    }
}
