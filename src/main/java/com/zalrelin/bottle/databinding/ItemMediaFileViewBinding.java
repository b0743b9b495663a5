/*
 * Gives callers direct, typed references to views of an item layout, so they skip lookups by id.
 * The implementation subclass resolves the views, and ViewDataBinding tracks when a rebind is
 * pending.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMediaFileViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView ivData;
    @NonNull
    public final RelativeLayout rlRoot;

    /**
     * ViewDataBinding is built first. Then three of the passed views go into the final fields,
     * with dataImage stored as ivData and rootLayout as rlRoot.
     */
    public ItemMediaFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkImage, ImageView dataImage, ImageView videoImage
        , RelativeLayout rootLayout, RelativeLayout videoLayout, TextView durationText
        , View viewLay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.ivData = dataImage;
        this.rlRoot = rootLayout;
    }
}
