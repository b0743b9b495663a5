package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Face capture: the root holds the camera and clip fragments.
 */
public abstract class FragmentFaceCaptureBinding extends ViewDataBinding {


    public FragmentFaceCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
