/*
 * Gives callers final, typed references to four views of a header layout: a com.youth Banner, a
 * RadioGroup and two ImageViews, which the subclass constructor sets once.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

/**
 * Home header: the feature banner, its page dots and the about and crown buttons.
 */
public abstract class ItemHomeTopBinding extends ViewDataBinding {

    @NonNull
    public final ImageView aboutImage;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RadioGroup indicatorGroup;

    @NonNull
    public final ImageView vipImage;

    /**
     * Takes the views in alphabetical field order, with the about image first, while the subclass
     * holds them in layout slots with the banner first.
     */
    public ItemHomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView aboutImage
        , Banner banner
        , RadioGroup indicatorGroup
        , ImageView vipImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutImage = aboutImage;
        this.banner = banner;
        this.indicatorGroup = indicatorGroup;
        this.vipImage = vipImage;
    }
}
