/*
 * Abstract binding for the pull-to-refresh header layout; like the footer binding it has no child
 * view fields, only a constructor that forwards its arguments to ViewDataBinding.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Pull-to-refresh header: the arrow and the progress image.
 */
public abstract class RefreshHeaderViewBinding extends ViewDataBinding {


    public RefreshHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
