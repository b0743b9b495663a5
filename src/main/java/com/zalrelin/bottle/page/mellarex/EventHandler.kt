/*
 * Handles one action type on a game view. It looks up that view's actions for the type and builds
 * and checks each action's events through ActionFactory. It then forwards the same arguments to
 * the parent handler after a delay.
 */
package com.zalrelin.bottle.page.mellarex

import android.view.View
import app.mellarex.action.ActionFactory
import app.mellarex.action.GameLayoutAdapter
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

class EventHandler(adapter: GameLayoutAdapter) : AbsHandler(adapter) {

    override fun dispatchAction(config: GameConfigBean, type: Int, actionView: View, input: String) {
        // This is null when the view is not a known game view or has no actions for this type. In
        // that case no events run, and the action goes straight to forwarding.
        val actions = adapter.findGameView(actionView)?.actions?.get(type)
        if (actions != null) {
            when (config.id) {
                // Game 33 only fires its events once the view lies outside the layout bounds
                "33" -> actions.forEach { action ->
                    adapter.layout?.apply {
                        if (actionView.left < left
                            || actionView.top < top
                            || actionView.right > right
                            || actionView.bottom > bottom
                        ) {
                            action.events?.forEach {
                                ActionFactory
                                    .createAction(config, adapter, it, action, actionView)?.check()
                            }
                        }
                    }
                }
                else -> for (action in actions) {
                    // Becomes true if any event's check passes. Example: with actions A and B, if
                    // A has interruptNext set and one of its checks passes, B is never checked.
                    var mCheck = false
                    action.events?.forEach { event ->
                        ActionFactory.createAction(config, adapter, event, action, actionView)
                            ?.apply { if (check()) mCheck = true }
                    }
                    if (action.interruptNext && mCheck) break
                }
            }
        }
        // The list is looked up again: a non-empty list waits 500 ms before forwarding, while an
        // empty or missing list forwards right away. The call runs only if a parent is set.
        delayTo(adapter.findGameView(actionView)?.actions?.get(type)?.let { if (it.isNotEmpty()) 500L else 0L } ?: 0L) {
            parent?.apply { dispatchAction(config, type, actionView, input) }
        }
    }
}
