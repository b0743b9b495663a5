/*
 * Holds four view references, received from the subclass constructor and kept in final fields,
 * with no other state.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrelin.bottle.widget.DotIndicator2;

/**
 * Mine tab: the profile card, the tab strip with delete, and the pages.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final DotIndicator2 tab;

    /**
     * Declared as a plain View, so callers must cast it to reach a more specific type.
     */
    @NonNull
    public final View userProfile;

    @NonNull
    public final ViewPager2 viewpager;

    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDelete
        , DotIndicator2 tab
        , View userProfile
        , ViewPager2 viewpager
    ) {
        // ViewDataBinding gets the root and the observed field count before the view fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.tab = tab;
        this.userProfile = userProfile;
        this.viewpager = viewpager;
    }
}
