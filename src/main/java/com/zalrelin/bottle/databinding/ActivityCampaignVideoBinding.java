/*
 * Holds the campaign video screen's player view and the TextView below it. Both are filled once
 * from the lookup in ActivityCampaignVideoBindingImpl.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Campaign video: the player and the button under it.
 */
public abstract class ActivityCampaignVideoBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnTry;

    @NonNull
    public final PlayerView videoView;

    /**
     * The TextView comes before the player. The Impl passes bindings[2] and then bindings[1] to
     * match this order.
     */
    public ActivityCampaignVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnTry
        , PlayerView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTry = btnTry;
        this.videoView = videoView;
    }
}
