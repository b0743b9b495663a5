package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Baby prediction screen: the root holds the current step fragment.
 */
public abstract class ActivityBabyBinding extends ViewDataBinding {


    public ActivityBabyBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
