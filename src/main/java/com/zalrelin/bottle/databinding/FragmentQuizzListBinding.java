/*
 * Holds a non-null reference to the ViewPager2 of the quiz list layout; the constructor passes the
 * base arguments to ViewDataBinding and stores the pager, which FragmentQuizzListBindingImpl takes
 * from slot 1.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Quiz list pager of a category.
 */
public abstract class FragmentQuizzListBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewpager;

    public FragmentQuizzListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewpager = viewpager;
    }
}
