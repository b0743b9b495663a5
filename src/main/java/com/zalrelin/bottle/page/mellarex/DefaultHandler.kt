package com.zalrelin.bottle.page.mellarex

import android.view.View
import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

/**
 * Has no parent, so every action stops here with only an error log.
 */
class DefaultHandler protected constructor() : AbsHandler(null) {

    override fun dispatchAction(config: GameConfigBean, type: Int, actionView: View, input: String) {
        AppUtils.logError(this, "GameHandler", "ur using the default handler")
    }
}
