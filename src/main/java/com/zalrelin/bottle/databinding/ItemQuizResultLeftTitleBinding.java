/*
 * Exposes one ThemeTextView of a title layout as the final tvTitle field, set once by the subclass
 * constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * A left-aligned section title of the result list.
 */
public abstract class ItemQuizResultLeftTitleBinding extends ViewDataBinding {

    @NonNull
    public final ThemeTextView tvTitle;

    /**
     * The tvLeftTitle argument is stored in tvTitle, so callers read it under that field name.
     */
    public ItemQuizResultLeftTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ThemeTextView tvLeftTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvLeftTitle;
    }
}
