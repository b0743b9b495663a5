/*
 * Exposes three views of a card layout as final fields that the subclass constructor assigns once:
 * the zoomable container, the cover image and the name text.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ZoomFrameLayout;

/**
 * A category card: cover and name.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryNameText;

    @NonNull
    public final ImageView imgCategoryCover;

    @NonNull
    public final ZoomFrameLayout zoomLayout;

    /**
     * Parameters run name text, cover image, zoom layout; the subclass must pass its array slots
     * in this order, not in layout order.
     */
    public ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView categoryNameText
        , ImageView imgCategoryCover
        , ZoomFrameLayout zoomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryNameText = categoryNameText;
        this.imgCategoryCover = imgCategoryCover;
        this.zoomLayout = zoomLayout;
    }
}
