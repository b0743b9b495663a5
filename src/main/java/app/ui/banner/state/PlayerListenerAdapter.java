/*
 * Base ExoPlayer event listener that gives the Player.EventListener callbacks ready-made bodies,
 * so a subclass such as ShareVideoPlayer overrides only the events it handles. Most bodies are
 * empty and ignore the event. A few forward to the interface defaults instead.
 */
package app.ui.banner.state;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * 播放器listener适配器
 */
public abstract class PlayerListenerAdapter implements Player.EventListener {

    /**
     * Empty, so a seek completing has no effect unless a subclass overrides this.
     */
    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Unlike the empty overrides, this and the c(boolean) and timeline overrides pass this adapter
     * and their arguments on to the interface defaults.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The forward runs first; a subclass that overrides this without calling super drops it.
        Player.EventListener.super.onIsPlayingChanged(isPlaying);

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * This overload with a manifest argument is separate from the two-argument one above: it stays
     * empty and does not forward to it.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }
}
