package app.ui.banner.state

/**
 * Mutable holder; data is untyped, so readers cast it themselves.
 */
class PlaybackState {
    var data: Any? = null
    var paused: Boolean = false
}
