/*
 * Hosts a brain game on top of a given ViewGroup. It adds a full-size drag layout and builds the
 * adapter, sensor helper, hint manager and a chain of three handlers: action, then event, then
 * answer. Taps, 180 rotations and shakes all become typed actions that enter the action handler
 * through handleAction. The action handler is reached only after bindGameConfig has stored a
 * config. Sensors follow resume and pause once bindLifecycle has registered this observer.
 */
package com.zalrelin.bottle.page.mellarex

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.mellarex.action.ActionMarker
import app.mellarex.action.DragOutsideChecker
import app.mellarex.action.GameHintManager
import app.mellarex.action.GameLayoutAdapter
import app.mellarex.action.ItemViewAdder
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

class BrainGameManager(group: ViewGroup) : LifecycleObserver {

    private val sensorUtil: SensorBindingUtil = SensorBindingUtil(group.context)
    private val adapter: GameLayoutAdapter = GameLayoutAdapter(sensorUtil)
    private val dragLayout: GameDragLayout = GameDragLayout(group.context)
    private val actionHandler: ActionHandler = ActionHandler(adapter)
    private val eventHandler: EventHandler = EventHandler(adapter)
    private val answerHandler: AnswerHandler = AnswerHandler(adapter)
    private val layoutManager: GameHintManager = GameHintManager(group.context)

    /**
     * Gets the bound config's id and whether the answer succeeded. The default does nothing, so
     * results are dropped until a caller sets it.
     */
    var resultCallback: (gameId: String, isSuccess: Boolean) -> Unit = { _, _ -> }

    init {
        // Both -1 values equal MATCH_PARENT, so the drag layout fills the whole group.
        group.addView(dragLayout, ViewGroup.LayoutParams(-1, -1))
        layoutManager.attachTo(group)
        adapter.layout = dragLayout
        dragLayout.dragCallback = DragOutsideChecker(adapter)
        adapter.callbackHolder = layoutManager
        // Links the handlers in the order action, event, answer, so each handler can forward to
        // its parent.
        actionHandler.parent = eventHandler
        eventHandler.parent = answerHandler
        // A result is reported only while a config is bound, and it carries the id of the config
        // bound at that moment.
        answerHandler.resultCallback = { r -> gameConfig?.apply { resultCallback(id, r) } }
        adapter.gameListener = object : ActionMarker {
            override val manager = this@BrainGameManager

            override fun onAction(view: View, input: String) {
                // Listener actions enter the chain as type 6 and carry the user's input string.
                handleAction(view, 6, input)
            }
        }
        sensorUtil.rotationListener = { type, views ->
            if (type == 180) {
                views.forEach { viewId ->
                    dragLayout.findViewById<View>(viewId)?.apply { handleAction(this, 7) }
                }
                if (views.isNotEmpty()) adapter.unbindSensor()
            }
        }
        // Shakes follow the same path with type 9, and a non-empty list unbinds the sensor.
        sensorUtil.shakeListener = { views ->
            views.forEach { viewId ->
                dragLayout.findViewById<View>(viewId)?.apply { handleAction(this, 9) }
            }
            if (views.isNotEmpty()) adapter.unbindSensor()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        sensorUtil.unregisterSensor()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        sensorUtil.registerSensor()
    }

    /**
     * Must be called for onResume and onPause to run, and for the three handlers to get lifecycle
     * events.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(actionHandler)
        lifecycle.addObserver(eventHandler)
        lifecycle.addObserver(answerHandler)
    }

    /**
     * Does nothing until a config is bound; callers that pass no input send an empty string.
     */
    fun handleAction(view: View, type: Int, input: String = "") {
        gameConfig?.apply { actionHandler.dispatchAction(this, type, view, input) }
    }

    /**
     * Only bindGameConfig sets it, and it is never reset to null.
     */
    var gameConfig: GameConfigBean? = null
        private set

    /**
     * Replaces the adapter's items with the config's views and clears the layout. ItemViewAdder is
     * posted, so the new views are added on a later UI-thread pass and the layout stays empty
     * until then.
     */
    fun bindGameConfig(gameConfigBean: GameConfigBean) {
        gameConfig = gameConfigBean
        val appearance = gameConfigBean.views
        adapter.items.also {
            it.clear()
            it.addAll(appearance)
        }
        adapter.layout?.enableCombineMode()
        adapter.layout?.removeAllViews()
        adapter.layout?.post(ItemViewAdder(adapter, appearance))
        adapter.layout?.requestLayout()
    }
}
