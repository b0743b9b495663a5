/*
 * Exposes the baby capture layout's single FrameLayout as rootContainer, set once in the
 * constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Baby photo capture: the root FrameLayout holds the camera fragment.
 */
public abstract class FragmentBabyCaptureBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootContainer;

    public FragmentBabyCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter called root is kept as rootContainer; it is separate from _root, which
        // only goes to the superclass.
        this.rootContainer = root;
    }
}
