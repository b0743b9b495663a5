/*
 * Base binding for the main screen; it keeps two views as fields, the dot indicator and the pager,
 * assigned in parameter order. ActivityMainBindingImpl passes slot 2 (id bottom_layout) as the
 * indicator and slot 1 (id main_viewpager) as the pager.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final com.zalrelin.bottle.widget.DotIndicator dotIndicator;
    @NonNull
    public final com.zalrelin.bottle.widget.MainViewPager mainViewpager;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrelin.bottle.widget.DotIndicator dotIndicator
        , com.zalrelin.bottle.widget.MainViewPager mainViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotIndicator = dotIndicator;
        this.mainViewpager = mainViewPager;
    }

}
