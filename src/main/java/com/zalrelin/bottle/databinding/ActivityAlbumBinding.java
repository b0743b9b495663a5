/*
 * Holds the Album screen's RecyclerView and its title view. Both are set once from the lookup done
 * in ActivityAlbumBindingImpl.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Album screen: the title bar (back, folder picker, confirm) and the media grid.
 */
public abstract class ActivityAlbumBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView ryData;

    @NonNull
    public final View title;

    /**
     * The grid comes first and the title second. ActivityAlbumBindingImpl passes bindings[2] and
     * then bindings[1] to match this order.
     */
    public ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView ryData
        , View title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ryData = ryData;
        this.title = title;
    }
}
