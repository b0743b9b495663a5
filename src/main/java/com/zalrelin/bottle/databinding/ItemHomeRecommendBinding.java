/*
 * Holds final references to the five views of a card layout, each set once by the subclass
 * constructor: a container view, the main image, a second image, the description and the title.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A recommended quiz card of the home list.
 */
public abstract class ItemHomeRecommendBinding extends ViewDataBinding {

    @NonNull
    public final View container;

    @NonNull
    public final ImageView imgRecommend;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow alphabetical field order, not layout order, so the subclass must match
     * each argument to its slot by name.
     */
    public ItemHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View container
        , ImageView imgRecommend
        , ImageView ivVip
        , TextView tvDescription
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imgRecommend = imgRecommend;
        this.ivVip = ivVip;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
