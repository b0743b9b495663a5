/*
 * Gives typed access to the game screen's views: title bar, game container, interceptor view, tips
 * group and mask view. The constructor sets each one once, and no data is bound through them.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Brain game screen: title bar, the game container, the tips button and the fade mask.
 */
public abstract class FragmentGameLayoutBinding extends ViewDataBinding {

    /**
     * In the concrete binding this is the root view of the layout.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flGameContainer;

    @NonNull
    public final View interceptorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvProgressHint;

    @NonNull
    public final TextView tvTipsCount;

    @NonNull
    public final View vMask;

    /**
     * Eleven positional arguments in name order. Several pairs share a type (ImageView, TextView,
     * View), so a swapped pair still compiles but wires the wrong views.
     */
    public FragmentGameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContent
        , FrameLayout flGameContainer
        , View interceptorView
        , ImageView ivBack
        , ImageView ivClose
        , ImageView ivTips
        , LinearLayout llTips
        , TextView titleView
        , TextView tvProgressHint
        , TextView tvTipsCount
        , View vMask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.flGameContainer = flGameContainer;
        this.interceptorView = interceptorView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivTips = ivTips;
        this.llTips = llTips;
        this.titleView = titleView;
        this.tvProgressHint = tvProgressHint;
        this.tvTipsCount = tvTipsCount;
        this.vMask = vMask;
    }
}
