/*
 * Holds typed references to the subscription video banner layout's pager, dot row and close
 * button, so a view holder can reach them directly. The subclass fills these fields from the views
 * mapped out of the inflated layout.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.engine.bannervideo.VideoBannerPager;

/**
 * Subscription video banner: the pager, its dots and close.
 */
public abstract class ViewHolderSubVideoBannerBinding extends ViewDataBinding {

    @NonNull
    public final VideoBannerPager bannerView;

    @NonNull
    public final LinearLayout dotContainer;

    @NonNull
    public final ImageView viewClose;

    /**
     * Each field is final and set only here, from the views the subclass pulls out of the mapped
     * array.
     */
    public ViewHolderSubVideoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , VideoBannerPager bannerView
        , LinearLayout dotContainer
        , ImageView viewClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.dotContainer = dotContainer;
        this.viewClose = viewClose;
    }
}
