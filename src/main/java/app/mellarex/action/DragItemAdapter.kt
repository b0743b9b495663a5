/*
 * Describes how draggable items become views. ItemViewAdder calls these members for each item and
 * adds the results to layout.
 */
package app.mellarex.action

import android.view.View
import android.widget.FrameLayout
import com.zalrelin.bottle.page.mellarex.GameDragLayout

abstract class DragItemAdapter<ITEM> {

    /**
     * While this is null, ItemViewAdder adds no views.
     */
    var layout: GameDragLayout? = null

    var items: ArrayList<ITEM> = ArrayList()

    /**
     * Stored as the created view's tag.
     */
    abstract fun idOf(data: ITEM): Any

    abstract fun createView(layout: GameDragLayout, item: ITEM): View

    /**
     * Used as the addView child index.
     */
    abstract fun zIndexOf(data: ITEM, position: Int): Int

    abstract fun createLayoutParams(layout: GameDragLayout, item: ITEM): FrameLayout.LayoutParams

}
