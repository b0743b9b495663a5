/*
 * Holds the Mine screen's root FrameLayout, set once from the constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Mine screen: the root FrameLayout holds the fragment.
 */
public abstract class ActivityMineBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The last parameter is named root but is stored as rootLayout. It is a separate parameter
     * from _root, which goes to ViewDataBinding.
     */
    public ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
    }
}
