/*
 * Exposes no view fields for the quiz result layout; the constructor only passes the binding
 * component, root and local field count on to ViewDataBinding.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Quiz result page (no views are read).
 */
public abstract class FragmentQuizResultBinding extends ViewDataBinding {


    public FragmentQuizResultBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
