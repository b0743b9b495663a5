/*
 * Holds the four ImageViews of one quiz page; the constructor sets each one once, and each is
 * exposed as a non-null public final field.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A page of four quiz pictures.
 */
public abstract class TestPageListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivContent1;

    @NonNull
    public final ImageView ivContent2;

    @NonNull
    public final ImageView ivContent3;

    @NonNull
    public final ImageView ivContent4;

    /**
     * The four views follow the parameter order ivContent1 to ivContent4, and the subclass fills
     * them from map slots 1 to 4 in the same order.
     */
    public TestPageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivContent1
        , ImageView ivContent2
        , ImageView ivContent3
        , ImageView ivContent4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent1 = ivContent1;
        this.ivContent2 = ivContent2;
        this.ivContent3 = ivContent3;
        this.ivContent4 = ivContent4;
    }
}
