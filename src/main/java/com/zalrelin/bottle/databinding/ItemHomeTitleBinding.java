/*
 * Exposes one TextView of its layout as the final tvTitle field, assigned once through the
 * subclass constructor, so callers can set its text without a lookup.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A section title of the home list.
 */
public abstract class ItemHomeTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    public ItemHomeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
}
