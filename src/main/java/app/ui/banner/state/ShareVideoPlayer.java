/*
 * Wraps a single lazily created ExoPlayer for a video banner: setMediaSource must come first, then
 * resume or show starts playback, and pause or release stops it. Each instance registers on the
 * default EventBus and listens for PlaybackState events. When an instance's player fails, it posts
 * itself, and the first other instance whose player is idle releases that player. The failed
 * player is re-prepared after a short delay. When playback ends while visible, the attached pager
 * listener replays the item or scrolls to the next one.
 */
package app.ui.banner.state;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalrelin.bottle.engine.bannervideo.VideoBannerAdapter;
import com.zalrelin.bottle.engine.bannervideo.VideoBannerPager;
import com.zalrelin.bottle.engine.bannervideo.VideoBannerPager.PlaybackListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import debug.listeners.DebugLog;

import app.util.AppFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 共享一个视频播放器
 */

public class ShareVideoPlayer extends PlayerListenerAdapter {
    /**
     * Wall-clock milliseconds of the latest resume; an ended state within 200 ms of it is ignored.
     */
    public long lastResumeTime;
    /**
     * Cast to VideoBannerPager.PlaybackListener when playback ends, so it must be one when set.
     */
    public PagerChangeListener listener;
    public PlayerProvider callback;
    /**
     * Null until createPlayer assigns it and again after a successful release; most methods return
     * early while it is null.
     */
    public SimpleExoPlayer player;
    /**
     * Bound to the main looper, so the delayed retry after an error runs on the main thread.
     */
    public Handler handler;
    public MediaSource mediaSource;
    /**
     * Set by resume and show, cleared by pause and release; the end of playback moves the banner
     * only while this is true.
     */
    public boolean isVisible;

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // An error arriving after release is ignored.
        if (player == null) {
            return;
        }

        String info = "播放错误:" + error.getMessage();
        if (AppFlags.INSTANCE.getEnabled()) {
            Log.d("ShareVideoWrapper", info);
            DebugLog.entries.add(new DebugLog.LogEntry("ShareVideoWrapper", info));
        }
        // Carries this instance as data so that the other instances, not this one, may release
        // idle players.
        PlaybackState playbackState = new PlaybackState();
        playbackState.data = ShareVideoPlayer.this;
        EventBus.getDefault().post(playbackState);

        // 出错后延迟在主线程重新准备播放
        PlayerMessage.Target target = (messageType, payload) -> handler.postDelayed(() -> {
            if (player == null) {
                return;
            }
            try {
                // Re-prepares only when media is loaded and the player is still failed or idle, so
                // a player that recovered within the 100 ms is left alone.
                if (player.getMediaItemCount() > 0) {
                    // 1 为空闲状态
                    if (player.getPlayerError() != null
                            || player.getPlaybackState() == 1) {
                        player.prepare();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100);
        // The target runs through the player's message queue, then posts the delayed retry on the
        // main handler.
        player.createMessage(target).send();
    }

    public interface PlayerProvider {
        @NonNull
        SimpleExoPlayer createPlayer();
    }

    /**
     * Registering here means every instance receives PlaybackState events posted by any other
     * instance.
     */
    public ShareVideoPlayer(PlayerProvider playerProvider) {
        this.callback = playerProvider;
        handler = new Handler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
    }

    /**
     * Still does nothing when no media source has been set.
     */
    public void ensurePlayer() {
        if (player != null) {
            return;
        }
        createPlayer();
    }

    /**
     * Counts buffering as playing, so a loading player is not released by onVideoRequireRelease.
     */
    public boolean isPlaying() {
        if (player != null) {
            if (!player.isPlaying()) {
                if (!player.isLoading()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void pause() {
        isVisible = false;
        setPlayWhenReady(false);
    }

    /**
     * Returns without a player until setMediaSource is called. If addListener or prepare throws,
     * the new player stays assigned but unprepared.
     */
    public final void createPlayer() {
        if (mediaSource == null) {
            return;
        }

        try {
            player = callback.createPlayer();
            player.addListener(this);
            player.prepare(mediaSource, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        isVisible = false;

        if (player == null) {
            return;
        }

        try {
            // Stops playback before the player is released.
            if (player.getPlayWhenReady()) {
                pause();
            }
            player.release();
            // Left set if release() throws.
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new player starts from the beginning, and an existing one past position 0 is rewound to
     * the start of its current window. Either way, each resume plays from the top.
     */
    public void resume() {
        isVisible = true;
        lastResumeTime = System.currentTimeMillis();
        if (player == null) {
            createPlayer();
            setPlayWhenReady(true);
        } else {
            if (player.getCurrentPosition() > 0) {
                player.seekTo(player.getCurrentWindowIndex(), 0L);
            }
            setPlayWhenReady(true);
        }
    }

    /**
     * Unlike resume, this neither creates a player nor rewinds; it continues from where playback
     * stopped.
     */
    public void show() {
        isVisible = true;
        if (player == null) {
            return;
        }
        setPlayWhenReady(true);
    }

    /**
     * Example with instances A, B and C: A errors and posts. If B is idle and handles the event
     * first, B releases its player and sets paused. C then sees paused and keeps its player.
     */
    @Subscribe
    public void onVideoRequireRelease(PlaybackState playbackState) {
        if (playbackState.data != this
                && !playbackState.paused
                && player != null
                && !isPlaying()) {
            playbackState.paused = true;
            if (AppFlags.INSTANCE.getEnabled()) {
                Log.d("ShareVideoWrapper", "接收到通知，回收视频");
                DebugLog.entries.add(new DebugLog.LogEntry("ShareVideoWrapper", "接收到通知，回收视频"));
            }
            release();
        }
    }

    /**
     * Swallows player exceptions, so callers never see a failure from here.
     */
    public void setPlayWhenReady(boolean ready) {
        try {
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(ready);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Example: resume at 1000 ms and end reported at 1150 ms gives 150, below 200, so the end
        // is ignored.
        long lastPlayTime = System.currentTimeMillis() - lastResumeTime;
        // 4 为播放结束状态
        if (isVisible &&
                lastPlayTime >= 200 &&
                playbackState == 4) {
            if (listener != null) {
                PlaybackListener playbackListener = (PlaybackListener) listener;
                VideoBannerPager pager = playbackListener.pager;
                // With auto-scroll disabled, the same item replays instead of moving on.
                if (pager.autoScrollDisabled) {
                    playbackListener.item.play();
                } else {
                    int currentItem = pager.getCurrentItem();
                    VideoBannerAdapter bannerAdapter = pager.getBannerAdapter();
                    // Wraps around: with 5 items, index 4 goes back to 0, and any other index goes
                    // to the next one.
                    if (currentItem == bannerAdapter.getCount() - 1) {
                        pager.setCurrentItem(0, true);
                    } else {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }
                    // Pushes 1 to the pager's banner-change LiveData after each automatic move;
                    // setValue must run on the main thread.
                    playbackListener.pager.getBannerChangeLiveData().setValue(1);
                }
            }
        }
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setListener(PagerChangeListener listener) {
        this.listener = listener;
    }

    public interface PagerChangeListener {
        boolean shouldStartPlay();

        void videoPlaybackStateChanged(boolean isPlaying);
    }
}
