/*
 * Holds an ImageView and a MultipleFacesMaskView, each set once from the subclass constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.MultipleFacesMaskView;

/**
 * Several faces found: the mask over the photo and back.
 */
public abstract class FragmentMultipleFacesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MultipleFacesMaskView maskView;

    public FragmentMultipleFacesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , MultipleFacesMaskView maskView
    ) {
        // The root and observed field count go to ViewDataBinding, and then both final fields are
        // set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.maskView = maskView;
    }
}
