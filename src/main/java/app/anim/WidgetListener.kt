/*
 * Callbacks an animator uses to report updates, starts and taps to its owner.
 */
package app.anim

interface WidgetListener {
    fun onWidgetUpdate(widget: BaseAnimator)
    fun onWidgetStart(widget: BaseAnimator)
    fun onWidgetTap(widget: BaseAnimator)
}
