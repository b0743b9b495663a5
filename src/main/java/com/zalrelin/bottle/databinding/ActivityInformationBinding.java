/*
 * Base type for the information screen's binding: its constructor receives nine views in a fixed
 * order and keeps five of them (date, female, back icon, continue and male) as public final fields
 * for callers.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInformationBinding extends ViewDataBinding {

    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView date;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView female;
    @NonNull
    public final android.widget.ImageView infoBackIcon;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView infoContinue;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView male;

    /**
     * Arguments are assigned by position, so callers must pass views in this order. birthdayView,
     * genderView, infoTipView and infoTitleView are accepted but kept in no field. For example,
     * ActivityInformationBindingImpl supplies slot 7 (id date) as dateView.
     */
    public ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrelin.bottle.widget.ThemeTextView birthdayView
        , com.zalrelin.bottle.widget.ThemeTextView dateView
        , com.zalrelin.bottle.widget.ThemeTextView femaleView
        , com.zalrelin.bottle.widget.ThemeTextView genderView
        , android.widget.ImageView infoBackIcon
        , com.zalrelin.bottle.widget.ThemeTextView infoContinueView
        , com.zalrelin.bottle.widget.ThemeTextView infoTipView
        , com.zalrelin.bottle.widget.ThemeTextView infoTitleView
        , com.zalrelin.bottle.widget.ThemeTextView maleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = dateView;
        this.female = femaleView;
        this.infoBackIcon = infoBackIcon;
        this.infoContinue = infoContinueView;
        this.male = maleView;
    }

}
