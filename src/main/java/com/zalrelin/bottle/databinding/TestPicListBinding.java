/*
 * Holds the single ImageView of one quiz picture. The constructor stores it in a non-null final
 * field after the base ViewDataBinding setup.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One quiz picture.
 */
public abstract class TestPicListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivContent;

    public TestPicListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = ivContent;
    }
}
