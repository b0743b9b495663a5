/*
 * Holds typed references for a saved game-result card, and some fields take names unlike their
 * parameters. backgroundLayout is stored as flParent and quizTitle as tvQuizTitle. clInnerParent,
 * ivGameResult, ivTransition, quizAnswer, tvSearch and viewBackground are dropped after the
 * superclass call.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The root is flParent, not paperLayout. Four of the ten views are kept as fields.
 */
public abstract class LayoutGameResultSaveBinding extends ViewDataBinding {
    @NonNull
    public final com.zalrelin.bottle.widget.PaperConstraintLayout paperLayout;
    @NonNull
    public final android.widget.FrameLayout flParent;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView levelTitle;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView tvQuizTitle;
    /**
     * Arguments are positional. The ThemeTextViews after ivTransition must come as levelTitle,
     * quizAnswer, quizTitle and tvSearch, or the fields will point at the wrong text.
     */
    public LayoutGameResultSaveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clInnerParent
        , com.zalrelin.bottle.widget.PaperConstraintLayout paperLayout
        , android.widget.FrameLayout backgroundLayout
        , android.widget.ImageView ivGameResult
        , com.zalrelin.bottle.widget.ForegroundImageView ivTransition
        , com.zalrelin.bottle.widget.ThemeTextView levelTitle
        , com.zalrelin.bottle.widget.ThemeTextView quizAnswer
        , com.zalrelin.bottle.widget.ThemeTextView quizTitle
        , com.zalrelin.bottle.widget.ThemeTextView tvSearch
        , android.view.View viewBackground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paperLayout = paperLayout;
        this.flParent = backgroundLayout;
        this.levelTitle = levelTitle;
        this.tvQuizTitle = quizTitle;
    }

}
