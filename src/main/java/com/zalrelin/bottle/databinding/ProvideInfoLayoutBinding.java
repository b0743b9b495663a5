/*
 * Holds the views of an info prompt: a RadioGroup with three RadioButtons and several
 * ThemeTextViews under a RelativeLayout root. Nine of the eleven parameters are kept, several
 * under other names. rootLayout becomes containerDialog, titleArc becomes sure, and the first,
 * second and third option buttons become rbMale, rbFemale and other. tipText becomes skipText and
 * titleInput becomes date, while anytime and titleHint are dropped.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProvideInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout containerDialog;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView sure;
    @NonNull
    public final android.widget.RadioGroup optionGroup;
    @NonNull
    public final android.widget.RadioButton rbMale;
    @NonNull
    public final android.widget.RadioButton rbFemale;
    @NonNull
    public final android.widget.RadioButton other;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView skipText;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView tvTitle;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView date;
    /**
     * The ThemeTextView parameters are positional. A caller must keep titleArc third and
     * titleInput fifth for sure and date to hold the intended views.
     */
    public ProvideInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrelin.bottle.widget.ThemeTextView anytime
        , android.widget.RelativeLayout rootLayout
        , com.zalrelin.bottle.widget.ThemeTextView titleArc
        , com.zalrelin.bottle.widget.ThemeTextView titleHint
        , com.zalrelin.bottle.widget.ThemeTextView titleInput
        , android.widget.RadioGroup optionGroup
        , android.widget.RadioButton firstOptionButton
        , android.widget.RadioButton secondOptionButton
        , android.widget.RadioButton thirdOptionButton
        , com.zalrelin.bottle.widget.ThemeTextView tipText
        , com.zalrelin.bottle.widget.ThemeTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerDialog = rootLayout;
        this.sure = titleArc;
        this.optionGroup = optionGroup;
        this.rbMale = firstOptionButton;
        this.rbFemale = secondOptionButton;
        this.other = thirdOptionButton;
        this.skipText = tipText;
        this.tvTitle = tvTitle;
        this.date = titleInput;
    }

}
