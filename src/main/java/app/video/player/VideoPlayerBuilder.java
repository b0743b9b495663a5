package app.video.player;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zalrelin.bottle.engine.video.ExoVideoWrapper;

/**
 * Settings of a raw video player: the view it shows in, the owner whose lifecycle it follows,
 * shutter colour, looping and resize mode.
 */
public class VideoPlayerBuilder {
    public static final Factory FACTORY = new Factory();

    public PlayerView playerView;
    public int defaultResource;
    public boolean autoPlay;
    public int resizeMode = RawResourcePlayer.Defaults.NONE;
    private LifecycleOwner lifecycleOwner;

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public RawResourcePlayer build() {
        ExoVideoWrapper player = new ExoVideoWrapper();
        player.applyBuilder(this);
        return player;
    }

    public static class Factory {
        public VideoPlayerBuilder obtain() {
            return new VideoPlayerBuilder();
        }

        public VideoPlayerBuilder build() {
            return obtain();
        }
    }
}
