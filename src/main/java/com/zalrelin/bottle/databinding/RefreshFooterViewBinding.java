/*
 * Abstract binding for the load-more footer layout; it declares no child view fields, so callers
 * reach only the root through ViewDataBinding.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Load-more footer: the progress image.
 */
public abstract class RefreshFooterViewBinding extends ViewDataBinding {


    public RefreshFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
