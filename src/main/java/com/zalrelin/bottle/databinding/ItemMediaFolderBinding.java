/*
 * Exposes typed references to six views of an item layout. Each field is non-null and final, set
 * once by the constructor from views that the implementation subclass finds by id.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

public abstract class ItemMediaFolderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ThemeTextView tvCount;
    @NonNull
    public final ThemeTextView tvTitle;

    /**
     * The superclass constructor runs first, as Java requires, and then six of the eight passed
     * views are stored. leftImage becomes ivLeft, countText becomes tvCount and titleText becomes
     * tvTitle. Views of the same type are told apart only by position, so the order must match the
     * implementation's casts.
     */
    public ItemMediaFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout itemLayout, RelativeLayout rootLayout, ImageView checkImage
        , ImageView leftImage, ImageView videoTypeImage, RelativeLayout leftLayout
        , ThemeTextView countText, ThemeTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.rootLayout = rootLayout;
        this.checkImage = checkImage;
        this.ivLeft = leftImage;
        this.tvCount = countText;
        this.tvTitle = titleText;
    }
}
