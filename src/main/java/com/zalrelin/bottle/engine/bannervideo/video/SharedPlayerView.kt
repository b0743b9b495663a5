/*
 * An ExoPlayer PlayerView without a controller that hands all playback to a ShareVideoPlayer
 * created with this view as its PlayerProvider. setRawVideoRes turns a raw resource id into a
 * progressive media source and passes it on. prepare, play, pause, release and resumePlayback each
 * forward a single call. createPlayer, the PlayerProvider hook, builds a SimpleExoPlayer and binds
 * it to this view. Both fields are set in init, so every other method can use them right after
 * construction.
 */
package com.zalrelin.bottle.engine.bannervideo.video

import android.content.Context
import android.util.AttributeSet
import app.ui.banner.state.ShareVideoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

class SharedPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    PlayerView(context, attrs, style), ShareVideoPlayer.PlayerProvider {

    private lateinit var defaultFactory: DefaultDataSourceFactory
    private lateinit var sharedExoVideo: ShareVideoPlayer

    init {
        // Hides ExoPlayer's playback controls.
        useController = false
        controllerAutoShow = false
        sharedExoVideo = ShareVideoPlayer(this)
        val userAgent = Util.getUserAgent(context, "com.test.seekme")
        // Used in setRawVideoRes to build the media source, so it must exist before any resource
        // is set.
        defaultFactory = DefaultDataSourceFactory(context, userAgent)
    }

    fun setPlaybackListener(listener: ShareVideoPlayer.PagerChangeListener) {
        sharedExoVideo.setListener(listener)
    }

    fun prepare() {
        sharedExoVideo.ensurePlayer()
    }

    fun pause() {
        sharedExoVideo.pause()
    }

    fun release() {
        sharedExoVideo.release()
    }

    fun play() {
        sharedExoVideo.resume()
    }

    fun resumePlayback() {
        sharedExoVideo.show()
    }

    fun setRawVideoRes(resId: Int) {
        // buildRawResourceUri wraps the id in a rawresource URI that RawResourceDataSource can
        // open.
        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(resId))
        val rawResourceDataSource = RawResourceDataSource(context.applicationContext)
        try {
            // Opening sets the data source's uri; if it fails the exception is only printed, and
            // the !! below then throws.
            rawResourceDataSource.open(dataSpec)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // 加载视频资源
        val mediaSource = ProgressiveMediaSource.Factory(defaultFactory)
            .createMediaSource(rawResourceDataSource.uri!!)
        // The stream is only needed to read the uri, so it is closed at once; the media source
        // reads through defaultFactory instead.
        try {
            rawResourceDataSource.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        sharedExoVideo.setMediaSource(mediaSource)
    }

    override fun createPlayer(): SimpleExoPlayer {
        val context = context
        val player = SimpleExoPlayer.Builder(context).build()
        // Binding the player to this view before returning lets frames render into it.
        setPlayer(player)
        return player
    }

}
