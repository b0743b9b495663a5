/*
 * Mutable data and paused flag, exposed as plain Java fields.
 */
package app.ui.banner.state

class PlaybackState {
    @JvmField var data: Any? = null
    @JvmField var paused: Boolean = false
}
