/*
 * Holds five view references of the home layout, received from the subclass constructor and kept
 * in final fields; there is no other state.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.bottle.page.home.HomeBannerView;
import com.zalrelin.bottle.widget.LoadingTextView;

/**
 * Home tab: the banner and the list in a refreshable scroll view, with the loading cover.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final HomeBannerView bannerView;

    @NonNull
    public final LoadingTextView loadingText;

    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View progressLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HomeBannerView bannerView
        , LoadingTextView loadingText
        , View progressLayout
        , RecyclerView recyclerView
        , NestedScrollView scrollView
    ) {
        // The observed field count goes to ViewDataBinding first; each final field below must then
        // be assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.loadingText = loadingText;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }
}
