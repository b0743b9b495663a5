/*
 * Gives typed access to the baby progress layout's list and its title text. Both are set once by
 * the constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Progress list of the cartoon and baby jobs, under a title.
 */
public abstract class FragmentBabyProgressingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ThemeTextView themeTextView6;

    public FragmentBabyProgressingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvProgress
        , ThemeTextView themeTextView6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The list arrives as rvProgress but is exposed as recyclerView, so readers must use
        // recyclerView.
        this.recyclerView = rvProgress;
        this.themeTextView6 = themeTextView6;
    }
}
