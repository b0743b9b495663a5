/*
 * Forwards an action to the parent handler only when the game view holding the acted-on view
 * declares that action id.
 */
package com.zalrelin.bottle.page.mellarex

import android.view.View
import app.mellarex.action.GameLayoutAdapter
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

class ActionHandler(adapter: GameLayoutAdapter):AbsHandler(adapter){

    override fun dispatchAction(
        config: GameConfigBean,
        actionId: Int,
        actionView: View,
        input: String
    ) {
        val gameView = adapter.findGameView(actionView)
        // A missing game view, a null actions map or an unknown id all stop here, and the action
        // is dropped.
        if(gameView?.actions?.containsKey(actionId) != true){
            return
        }
        parent?.dispatchAction(config, actionId, actionView, input)
    }
}
