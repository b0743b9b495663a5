package app.ui.banner.state;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;

import g.i.a.b.g1.g_2;
import g.i.a.b.j0_2;
import g.i.a.b.l0;
import g.i.a.b.m0;
import g.i.a.b.t0;

/**
 * 播放器listener适配器
 */
public abstract class PlayerListenerAdapter implements l0.b {

    /**
     * Empty overrides let subclasses override only the callbacks they need.
     */
    @Override
    public void a() {

    }

    @Override
    public void a(j0_2 playbackParameters) {

    }

    /**
     * Unlike the empty overrides, this and the c(boolean) and timeline overrides pass this adapter
     * and their arguments on to m0.a.
     */
    @Override
    public void a(int reason) {
        m0.a(this, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void a(boolean shuffleModeEnabled) {

    }

    @Override
    public void b(int state) {

    }

    @Override
    public void b(boolean isLoading) {

    }

    @Override
    public void c(boolean isPlaying) {
        m0.a(this, isPlaying);

    }

    @Override
    public void a(TrackGroupArray trackGroups, g_2 trackSelections) {

    }

    @Override
    public void a(t0 timeline, int reason) {
        m0.a(this, timeline, reason);
    }

    @Override
    public void a(t0 timeline, @Nullable Object manifest, int reason) {

    }
}
