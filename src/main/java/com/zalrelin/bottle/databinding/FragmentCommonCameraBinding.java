/*
 * Holds typed references to the shared camera layout's views: capture and utility buttons, a
 * ClipView, two frame containers and the title and hint texts. It also holds a bindable click
 * listener. A concrete subclass passes all eleven views to the constructor and decides through
 * setClickListener how the listener reaches them. getClickListener reads back the stored value.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ClipView;

/**
 * Shared camera screen: preview container, clip overlay, title, hint and the buttons that get the click listener.
 */
public abstract class FragmentCommonCameraBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnCapture;

    @NonNull
    public final ClipView cameraView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlash;

    @NonNull
    public final ImageView ivGallery;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivSwitchCam;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * All eleven views are positional and must come in this exact order. Several share the
     * ImageView type, so swapping two of them still compiles but wires the wrong views.
     */
    public FragmentCommonCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnCapture
        , ClipView cameraView
        , FrameLayout container
        , FrameLayout flContainer
        , ImageView ivBack
        , ImageView ivFlash
        , ImageView ivGallery
        , ImageView ivGuide
        , ImageView ivSwitchCam
        , TextView tvHint
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCapture = btnCapture;
        this.cameraView = cameraView;
        this.container = container;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivFlash = ivFlash;
        this.ivGallery = ivGallery;
        this.ivGuide = ivGuide;
        this.ivSwitchCam = ivSwitchCam;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the concrete binding can both store the listener and schedule pushing it to its
     * views.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
