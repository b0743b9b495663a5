/*
 * Base for a title block with two groups of image, progress, title and value: one for ivTest and
 * testProgress, one for ivPicture and picProgress. It receives all eight views but keeps none as
 * fields.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MyTestTitleBinding extends ViewDataBinding {
    public MyTestTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivPicture
        , androidx.appcompat.widget.AppCompatImageView ivTest
        , com.zalrelin.bottle.widget.LineProgress picProgress
        , com.zalrelin.bottle.widget.ThemeTextView picTitle
        , com.zalrelin.bottle.widget.ThemeTextView picValue
        , com.zalrelin.bottle.widget.LineProgress testProgress
        , com.zalrelin.bottle.widget.ThemeTextView testTitle
        , com.zalrelin.bottle.widget.ThemeTextView testValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
