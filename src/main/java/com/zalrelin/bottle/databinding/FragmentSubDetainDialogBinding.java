/*
 * Holds non-null references to five views of the subscription detain layout, two images and three
 * text views, for callers to use directly. The constructor forwards the base arguments to
 * ViewDataBinding and stores each view as received; FragmentSubDetainDialogBindingImpl supplies
 * them from its mapped array.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Subscription detain page: offer image, continue button, terms line and close.
 */
public abstract class FragmentSubDetainDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvSubBottomDetail;

    /**
     * Parameters follow field-name order, so the subclass passes slot 5 first for ivClose.
     */
    public FragmentSubDetainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , ImageView secondImage
        , TextView secondaryText
        , TextView tvFree
        , TextView tvSubBottomDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.secondImage = secondImage;
        this.secondaryText = secondaryText;
        this.tvFree = tvFree;
        this.tvSubBottomDetail = tvSubBottomDetail;
    }
}
