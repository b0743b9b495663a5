/*
 * Builds and places the views of a GameDragLayout from GameView items. createView picks a widget
 * by the item's type and wires its listeners, which call back into this adapter and reach the game
 * through gameListener when an event happens. createLayoutParams positions each view either in dp
 * or as fractions of the layout. View ids are copied from item ids, so the lookup methods can map
 * a view back to its item. Items carrying action keys 7 or 9 register their ids with the sensor
 * binding until unbindSensor clears them.
 */
package app.mellarex.action

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalrelin.bottle.mvvm.bean.GameView
import com.zalrelin.bottle.page.mellarex.GameDragLayout
import com.zalrelin.bottle.page.mellarex.NumInputLayout
import com.zalrelin.bottle.page.mellarex.NumSelectorLayout
import com.zalrelin.bottle.page.mellarex.ScaleMetaView
import com.zalrelin.bottle.page.mellarex.SensorBindingUtil
import com.zalrelin.bottle.widget.ThemeTextView
import com.gartavel.wipeviewdemo.WipeView
import app.util.DisplayUtils

class GameLayoutAdapter : DragItemAdapter<GameView>, View.OnClickListener {

    /**
     * May be null, in which case no view ids are registered or cleared.
     */
    private var sensorBinding: SensorBindingUtil? = null

    /**
     * Read when each event occurs rather than when views are built, so it can be set later; while
     * it is null, clicks, confirms and wipe callbacks are dropped.
     */
    var gameListener: ActionMarker? = null

    /**
     * Null when either the listener or its manager is null.
     */
    val actionMarker get() = gameListener?.manager

    var callbackHolder: GameHintManager? = null

    constructor(sensorBinding: SensorBindingUtil?) : super() {
        this.sensorBinding = sensorBinding
    }

    /**
     * Items are identified by id, the same value given to each created view's id.
     */
    override fun idOf(data: GameView): Any {
        return data.id
    }

    override fun zIndexOf(data: GameView, position: Int): Int {
        return data.zIndex
    }

    /**
     * Types 0, 2, 3, 4 and 5 get dedicated widgets; any other type, such as 1, becomes a
     * ScaleMetaView.
     */
    override fun createView(dragLayout: GameDragLayout, data: GameView): View {
        val view: View
        when (data.type) {
            3 -> {
                val numInputLayout = NumInputLayout(dragLayout.context)
                numInputLayout.id = data.id
                numInputLayout.setConfirmListener(NumInputConfirmAction(this))
                // GONE rather than INVISIBLE, so a hidden item takes no space in the layout.
                numInputLayout.visibility = if (data.visible) View.VISIBLE else View.GONE
                numInputLayout.setMaxLength(data.maxLength)
                view = numInputLayout
            }

            0 -> {
                val numSelectorLayout = NumSelectorLayout(dragLayout.context)
                numSelectorLayout.id = data.id
                numSelectorLayout.setConfirmListener(NumSelectorCallback(this))
                numSelectorLayout.setInitNum(data.initValue)
                numSelectorLayout.visibility = if (data.visible) View.VISIBLE else View.GONE

                view = numSelectorLayout

            }

            2 -> {
                val textView = ThemeTextView(dragLayout.context)
                textView.id = data.id
                textView.setText(data.textRes)
                textView.setTextColor(Color.BLACK)
                textView.gravity = data.gravity
                textView.textSize = DisplayUtils.dpToPixels(data.textSize).toFloat()
                textView.setOnClickListener(this)
                textView.visibility = if (data.visible) View.VISIBLE else View.GONE
                view = textView

            }

            4 -> {
                val wipeView = WipeView(dragLayout.context)
                wipeView.id = data.id
                // When the WipeView invokes WipeShowAction, action 12 is sent for this view.
                wipeView.configure(0.99f, WipeShowAction(this, wipeView))
                wipeView.setImageResource(data.imageRes)
                wipeView.visibility = if (data.visible) View.VISIBLE else View.GONE
                view = wipeView
            }

            5 -> {
                val emptyView = View(dragLayout.context)
                emptyView.id = data.id
                emptyView.visibility = if (data.visible) View.VISIBLE else View.GONE
                view = emptyView
            }

            else -> {
                val scaleView = ScaleMetaView(dragLayout.context)
                scaleView.id = data.id
                // An image resource of -1 leaves the view without an image, and a zero rotation is
                // not applied.
                if (data.imageRes != -1) scaleView.setImageResource(data.imageRes)
                if (data.rotation != 0) scaleView.rotation = data.rotation.toFloat()
                scaleView.setMovalbe(data.movable)
                scaleView.setScalable(data.scalable)
                scaleView.setScaleMax(data.scaleMax)
                // Negative values keep the view's own scale type; 1 selects FIT_XY and any other
                // value, such as 2, selects FIT_CENTER.
                if (data.scaleType > -1) scaleView.setScaleType(if (data.scaleType == 1) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER)
                scaleView.setScaleDirection(data.scaleDirection)
                scaleView.setMetaChangeListener(MetaChangeAdapter(this))
                scaleView.setOnClickListener(this)
                scaleView.visibility = if (data.visible) View.VISIBLE else View.GONE
                view = scaleView
            }
        }

        // Registration runs after the when so every widget type can take part, using the id copied
        // from the item.
        if (data.actions.containsKey(7)) sensorBinding?.addViewId(view.id)
        if (data.actions.containsKey(9)) sensorBinding?.addShakeViewId(view.id)
        return view
    }

    override fun createLayoutParams(
        dragLayout: GameDragLayout,
        data: GameView
    ): FrameLayout.LayoutParams {
        var params: FrameLayout.LayoutParams
        // Mode 1 uses absolute dp sizes and offsets added to the drag layout's own x and y; if
        // dpToPixels gives 30 for 10 and the layout sits at x 0, leftMargin becomes 30.
        if (data.layoutMode == 1) {
            val x = dragLayout.x + DisplayUtils.dpToPixels(data.x.toFloat())
            val y = dragLayout.y + DisplayUtils.dpToPixels(data.y.toFloat())
            val width = DisplayUtils.dpToPixels(data.width.toFloat())
            val height = DisplayUtils.dpToPixels(data.height.toFloat())
            params = FrameLayout.LayoutParams(width, height)
            params.leftMargin = x.toInt()
            params.topMargin = y.toInt()
        } else {
            // Fractions use the drag layout's current size, so this must run after it is laid out;
            // before that both dimensions are 0 and every computed size and offset is 0.
            val layoutWidth = dragLayout.width
            val layoutHeight = dragLayout.height
            // Each percentage is relative to the layout width (0) or height (otherwise)
            val xBase =
                if (data.xPercentDependent == 0) layoutWidth else layoutHeight
            // For example, xPercent 0.25 against a width of 800 gives a left margin of 200.
            val x = data.xPercent * xBase
            val yBase =
                if (data.yPercentDependent == 0) layoutWidth else layoutHeight
            val y = data.yPercent * yBase
            val widthBase =
                if (data.widthPercentDependent == 0) layoutWidth else layoutHeight
            var width = widthBase * data.widthPercent
            val heightBase =
                if (data.heightPercentDependent == 0) layoutWidth else layoutHeight
            var height = heightBase * data.heightPercent
            // The sentinels -2 and -1 overwrite the computed size with WRAP_CONTENT or
            // MATCH_PARENT, which have those same platform values.
            if (data.widthPercent == -2f) width = FrameLayout.LayoutParams.WRAP_CONTENT.toFloat()
            if (data.heightPercent == -2f) height = FrameLayout.LayoutParams.WRAP_CONTENT.toFloat()
            if (data.widthPercent == -1f) width = FrameLayout.LayoutParams.MATCH_PARENT.toFloat()
            if (data.heightPercent == -1f) height = FrameLayout.LayoutParams.MATCH_PARENT.toFloat()
            params = FrameLayout.LayoutParams(width.toInt(), height.toInt())
            params.leftMargin = x.toInt()
            params.topMargin = y.toInt()
        }
        return params
    }

    /**
     * Every clicked text or scale view is forwarded to the manager as action 1.
     */
    override fun onClick(v: View) {
        gameListener?.manager?.handleAction(v, 1)
    }

    /**
     * Scans the items in order; the first item with a matching id wins, and null means no match.
     */
    fun findGameViewById(id: Int): GameView? {
        for (gameView in items) {
            if (gameView.id == id) return gameView
        }
        return null
    }

    fun findGameView(view: View): GameView? {
        for (gameView in items) {
            if (gameView.id == view.id) return gameView
        }
        return null
    }

    /**
     * Asks the sensor binding to drop its registered ids; nothing happens when the binding is
     * null.
     */
    fun unbindSensor() {
        sensorBinding?.clearIds()
    }

}
