package app.video.player

/**
 * Plays a raw video resource; VideoPlayerBuilder builds one.
 */
interface RawResourcePlayer {

    fun play(id: Int)

    fun setSource(id: Int) = play(id)

    object Defaults {
        const val NONE = 0
    }
}
