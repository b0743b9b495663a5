package app.mellarex.action

/** Start, change and end of a ScaleMetaView's pinch or rotation. */
interface ActionMarker2 {
    fun onMetaStart()

    fun onMetaChange()

    fun onMetaEnd()
}
