/*
 * Wraps a layout holding a single RecyclerView and exposes it as a final field that the subclass
 * constructor sets once, so callers can attach an adapter without a lookup by id.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of categories on the home list.
 */
public abstract class ItemHomeCategoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView categoryRecycler;

    public ItemHomeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView categoryRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryRecycler = categoryRecycler;
    }
}
