package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Quiz finish page; the views are looked up by ResultAnimationController.
 */
public abstract class FragmentQuizViewResultBinding extends ViewDataBinding {


    public FragmentQuizViewResultBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
