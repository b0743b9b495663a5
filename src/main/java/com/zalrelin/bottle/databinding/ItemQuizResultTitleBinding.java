/*
 * Exposes two ThemeTextViews, tvQuizTitle and tvQuizAnswer, as final fields so callers can set
 * both texts directly; the subclass constructor assigns them once.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Quiz title and answer heading of the result list.
 */
public abstract class ItemQuizResultTitleBinding extends ViewDataBinding {

    @NonNull
    public final ThemeTextView tvQuizAnswer;

    @NonNull
    public final ThemeTextView tvQuizTitle;

    /**
     * The answer view comes first in the parameter list and the title second.
     */
    public ItemQuizResultTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ThemeTextView tvQuizAnswer
        , ThemeTextView tvQuizTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvQuizAnswer = tvQuizAnswer;
        this.tvQuizTitle = tvQuizTitle;
    }
}
