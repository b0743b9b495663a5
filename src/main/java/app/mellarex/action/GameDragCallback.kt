/*
 * Lets code refer to GameDragLayout.DragCallback by a shorter name.
 */
package app.mellarex.action

import com.zalrelin.bottle.page.mellarex.GameDragLayout

typealias GameDragCallback = GameDragLayout.DragCallback
