/*
 * Holds typed references to the avatar capture layout's views: a background view, a frame
 * container, a preview image, five numbered click images and a hint text. It also holds a bindable
 * click listener. A concrete subclass passes the views in through the constructor and implements
 * setClickListener. getClickListener reads back whatever that subclass stored.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Avatar capture views. The click listener goes to the five image views.
 */
public abstract class FragmentAvatarCaptureBinding extends ViewDataBinding {

    @NonNull
    public final View bgCapture;

    @NonNull
    public final ImageView secondClickImage;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView thirdClickImage;

    @NonNull
    public final ImageView firstClickImage;

    @NonNull
    public final ImageView fourthClickImage;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView fifthClickImage;

    @NonNull
    public final ThemeTextView tvHint;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are positional and not in numbered order: binding2 becomes secondClickImage,
     * binding3 becomes thirdClickImage and binding1 becomes firstClickImage. A caller that swaps
     * two ImageView arguments compiles fine but wires the wrong views.
     */
    public FragmentAvatarCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bgCapture
        , ImageView binding2
        , FrameLayout flContainer
        , ImageView binding3
        , ImageView binding1
        , ImageView binding4
        , ImageView ivPreview
        , ImageView binding5
        , ThemeTextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCapture = bgCapture;
        this.secondClickImage = binding2;
        this.flContainer = flContainer;
        this.thirdClickImage = binding3;
        this.firstClickImage = binding1;
        this.fourthClickImage = binding4;
        this.ivPreview = ivPreview;
        this.fifthClickImage = binding5;
        this.tvHint = tvHint;
    }

    /**
     * Abstract, so each concrete binding decides how the listener is stored and when it reaches
     * the views.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
