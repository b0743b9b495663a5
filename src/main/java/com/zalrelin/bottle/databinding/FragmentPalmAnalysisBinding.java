/*
 * Holds a single ViewPager2 reference set by the subclass constructor, with no other state.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Palm analysis steps pager.
 */
public abstract class FragmentPalmAnalysisBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 vpProgress;

    public FragmentPalmAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 vpProgress
    ) {
        // The root and observed field count go to ViewDataBinding before vpProgress is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.vpProgress = vpProgress;
    }
}
