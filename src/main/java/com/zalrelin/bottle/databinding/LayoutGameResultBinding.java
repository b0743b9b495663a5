/*
 * Keeps the next-level button and the level title of a game-result layout as fields. ivGameResult
 * is received but not stored, so it cannot be reached through this binding.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGameResultBinding extends ViewDataBinding {
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeButton nextLevelButton;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView levelTitle;
    public LayoutGameResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrelin.bottle.widget.ThemeButton nextLevelButton
        , android.widget.ImageView ivGameResult
        , com.zalrelin.bottle.widget.ThemeTextView levelTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextLevelButton = nextLevelButton;
        this.levelTitle = levelTitle;
    }

}
