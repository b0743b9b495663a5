package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Cartoon screen: the root holds the current step fragment.
 */
public abstract class ActivityCartoonBinding extends ViewDataBinding {


    public ActivityCartoonBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
