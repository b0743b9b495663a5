/*
 * Implements the meta start, change and end callbacks as empty bodies.
 */
package app.mellarex.action

class MetaChangeAdapter(private val adapter: GameLayoutAdapter) : ActionMarker2 {
    override fun onMetaStart() {}

    override fun onMetaChange() {}

    override fun onMetaEnd() {}
}
