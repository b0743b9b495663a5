/*
 * Holds final references to five views of a result-list card, each assigned once by the subclass
 * constructor: two images, a description, a bold title and a zoomable ConstraintLayout.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeBoldTextView;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.zalrelin.bottle.widget.ZoomConstraintLayout;

/**
 * A recommended quiz card of the result list.
 */
public abstract class ItemQuizResultRecommendBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ThemeTextView tvDescription;

    @NonNull
    public final ThemeBoldTextView tvTitle;

    @NonNull
    public final ZoomConstraintLayout layoutContent;

    /**
     * The last argument, zoomParent, is stored as layoutContent; the other arguments keep their
     * names as fields.
     */
    public ItemQuizResultRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        , ImageView ivVip
        , ThemeTextView tvDescription
        , ThemeBoldTextView tvTitle
        , ZoomConstraintLayout zoomParent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivVip = ivVip;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        // Code that needs the zoomable wrapper must reach it through layoutContent, since no field
        // is named zoomParent.
        this.layoutContent = zoomParent;
    }
}
