/*
 * Base for an empty-state layout that receives an add button, an image and a tips text but stores
 * none of them.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutMineEmptyBinding extends ViewDataBinding {
    public LayoutMineEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrelin.bottle.widget.ThemeBoldTextView btnAdd
        , android.widget.ImageView imageView4
        , com.zalrelin.bottle.widget.ThemeTextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
