/*
 * Holds one RecyclerView reference, set by the subclass constructor, and nothing else.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Palm analysis progress list.
 */
public abstract class FragmentPalmAnalysisProgressBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvProgress;

    public FragmentPalmAnalysisProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvProgress
    ) {
        // The root and observed field count reach ViewDataBinding first, and then rvProgress is
        // assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvProgress = rvProgress;
    }
}
