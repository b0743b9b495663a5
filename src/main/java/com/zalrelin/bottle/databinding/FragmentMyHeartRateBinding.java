/*
 * Binding base with no view fields; it only passes its root and observed field count to
 * ViewDataBinding.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Heart rate page (no views are read).
 */
public abstract class FragmentMyHeartRateBinding extends ViewDataBinding {


    public FragmentMyHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
