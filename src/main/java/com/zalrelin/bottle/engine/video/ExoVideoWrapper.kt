/*
 * Plays a raw resource video with ExoPlayer inside a PlayerView and ties the player to a
 * lifecycle. applyBuilder must run first: it creates the lateinit player, context and data source
 * factory that play uses, hides the view's controls and registers for lifecycle events. play turns
 * a resource id into a URI and starts a progressive source, while the lifecycle callbacks pause,
 * resume and release.
 */
package com.zalrelin.bottle.engine.video

import android.content.Context
import android.graphics.Color

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.video.player.RawResourcePlayer
import app.video.player.VideoPlayerBuilder

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

class ExoVideoWrapper : RawResourcePlayer, LifecycleObserver, AnalyticsListener {

    private lateinit var simpleExoPlayer: SimpleExoPlayer
    private var playerView: PlayerView? = null
    private lateinit var context: Context
    private lateinit var defaultFactory: DefaultDataSourceFactory
    private var looping: Boolean = false
    private var resizeMode: Int = RawResourcePlayer.Defaults.NONE
    private var shutterColor: Int = Color.WHITE

    fun applyBuilder(builder: VideoPlayerBuilder) {
        playerView = builder.playerView
        looping = builder.autoPlay
        // The lifecycle owner is expected to be the hosting Context
        context = builder.lifecycleOwner as Context
        resizeMode = builder.resizeMode
        shutterColor = builder.defaultResource
        val userAgent = Util.getUserAgent(context, "com.test.seekme")
        defaultFactory = DefaultDataSourceFactory(context, userAgent)
        simpleExoPlayer = SimpleExoPlayer.Builder(context).build()
        simpleExoPlayer.repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        simpleExoPlayer.addAnalyticsListener(this)
        playerView?.setShutterBackgroundColor(shutterColor)
        playerView?.controllerAutoShow = false
        playerView?.useController = false
        playerView?.resizeMode = resizeMode
        // Attaching the player is what makes frames render in the view; the shutter colour shows
        // until the first frame arrives.
        playerView?.player = simpleExoPlayer
        // With a null owner or lifecycle no observer is registered, so the lifecycle never calls
        // onPause, onResume or onDestroy here.
        builder.lifecycleOwner?.lifecycle?.also {
            it.addObserver(this)
        }
    }

    override fun play(id: Int) {

        val rawResourceDataSource = RawResourceDataSource.buildRawResourceUri(id)

        val dataSpec = DataSpec(rawResourceDataSource)
        val applicationContext = context.applicationContext

        val dataSource = RawResourceDataSource(applicationContext)
        try {
            dataSource.open(dataSpec)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If open threw, the exception is only printed and uri stays null, so the !! throws
        // NullPointerException after the finally block has closed the source.
        val uri = try {
            dataSource.uri!!
        } finally {
            try {
                dataSource.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Uses the factory from applyBuilder; calling play before applyBuilder fails with
        // UninitializedPropertyAccessException.
        val mediaSource = ProgressiveMediaSource.Factory(defaultFactory).createMediaSource(uri)
        try {
            // Errors thrown here are printed, while errors during playback arrive at onPlayerError
            // instead.
            simpleExoPlayer.prepare(mediaSource)
            simpleExoPlayer.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        try {
            // After release the player cannot be prepared again.
            simpleExoPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        playerView?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        playerView?.onResume()
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
    }
}
