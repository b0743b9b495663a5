/*
 * Keeps the one non-null LoadingTextView of the progress layout; the constructor forwards the base
 * arguments to ViewDataBinding and stores that view, which FragmentProgressBindingImpl casts from
 * slot 1 of its mapped array.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.LoadingTextView;

/**
 * Full-screen loading dialog.
 */
public abstract class FragmentProgressBinding extends ViewDataBinding {

    @NonNull
    public final LoadingTextView loadingTextView;

    public FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingTextView loadingTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingTextView = loadingTextView;
    }
}
