/*
 * Gives typed access to the shared clip layout's confirm text, back button, ClipView, hint and
 * title, each set once by the constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ClipView;

/**
 * Shared clip screen: the clip view with title, hint and confirm.
 */
public abstract class FragmentCommonClipBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ClipView ivClip;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Positional in name order (btnOk, ivBack, ivClip, tvHint, tvTitle); tvHint and tvTitle are
     * both TextView, so swapping them still compiles.
     */
    public FragmentCommonClipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnOk
        , ImageView ivBack
        , ClipView ivClip
        , TextView tvHint
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.ivBack = ivBack;
        this.ivClip = ivClip;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }
}
