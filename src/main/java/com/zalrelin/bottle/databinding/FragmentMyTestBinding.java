/*
 * Holds three view references set once from the subclass constructor, including a
 * SmartRefreshLayout from an outside library.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalrelin.bottle.page.mine.MyTestTitle;

/**
 * My tests tab: progress title and the refreshable category grid.
 */
public abstract class FragmentMyTestBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * SmartRefreshLayout comes from the scwang smart refresh library, not from the platform or
     * AndroidX.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MyTestTitle testTitle;

    public FragmentMyTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , MyTestTitle testTitle
    ) {
        // ViewDataBinding receives the root and observed field count before the three final fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.testTitle = testTitle;
    }
}
