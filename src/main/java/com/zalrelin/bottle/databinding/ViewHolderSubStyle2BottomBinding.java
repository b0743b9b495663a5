/*
 * Exposes the twelve child views of the style-2 subscription bottom section. Two of them, the
 * option detail texts, are ThemeTextView rather than plain TextView. Besides the title texts and
 * the two option labels, it holds a click area, a tick view with its text, a detail text and the
 * privacy and service texts. The constructor forwards the first three arguments to ViewDataBinding
 * and stores the rest in final fields of the same name.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Subscription page bottom, style 2: two options with details, continue, the trial tick and the terms links.
 */
public abstract class ViewHolderSubStyle2BottomBinding extends ViewDataBinding {

    @NonNull
    public final TextView bannerTitleText;

    @NonNull
    public final View clickArea;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView serviceText;

    @NonNull
    public final TextView tvOptionOne;

    @NonNull
    public final ThemeTextView tvOptionOneDetail;

    @NonNull
    public final TextView tvOptionTwo;

    @NonNull
    public final ThemeTextView tvOptionTwoDetail;

    @NonNull
    public final TextView tvSubDetail;

    @NonNull
    public final TextView tvTick;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewTick;

    /**
     * Parameters run in alphabetical field order. The two ThemeTextView parameters sit sixth and
     * eighth among the views, so the subclass must cast exactly those slots to ThemeTextView.
     */
    public ViewHolderSubStyle2BottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bannerTitleText
        , View clickArea
        , TextView privacyText
        , TextView serviceText
        , TextView tvOptionOne
        , ThemeTextView tvOptionOneDetail
        , TextView tvOptionTwo
        , ThemeTextView tvOptionTwoDetail
        , TextView tvSubDetail
        , TextView tvTick
        , TextView tvTitle
        , View viewTick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerTitleText = bannerTitleText;
        this.clickArea = clickArea;
        this.privacyText = privacyText;
        this.serviceText = serviceText;
        this.tvOptionOne = tvOptionOne;
        this.tvOptionOneDetail = tvOptionOneDetail;
        this.tvOptionTwo = tvOptionTwo;
        this.tvOptionTwoDetail = tvOptionTwoDetail;
        this.tvSubDetail = tvSubDetail;
        this.tvTick = tvTick;
        this.tvTitle = tvTitle;
        this.viewTick = viewTick;
    }
}
