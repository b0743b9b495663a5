/*
 * Exposes the fourteen child views of the style-3 subscription bottom section. These are the title
 * texts, two option groups with their labels, a click area, a tick view and its text, a hint image
 * with tips, a detail text and the privacy and service texts. It combines the option groups and
 * hint image of style 1 with the tick and the privacyText and serviceText names of style 2. The
 * constructor forwards the first three arguments to ViewDataBinding and stores each view in its
 * final field.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Subscription page bottom, style 3: two options, the trial tick, tips and the terms links.
 */
public abstract class ViewHolderSubStyle3BottomBinding extends ViewDataBinding {

    @NonNull
    public final TextView bannerTitleText;

    @NonNull
    public final View clickArea;

    @NonNull
    public final View groupOptionOne;

    @NonNull
    public final View groupOptionTwo;

    @NonNull
    public final ImageView hintImage;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView serviceText;

    @NonNull
    public final TextView tvOptionOne;

    @NonNull
    public final TextView tvOptionTwo;

    @NonNull
    public final TextView tvSubDetail;

    @NonNull
    public final TextView tvTick;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewTick;

    /**
     * The fourteen view parameters are in alphabetical field order. Only hintImage is an ImageView
     * and the rest are TextView or View, so a swapped slot of the same type in the subclass would
     * still compile.
     */
    public ViewHolderSubStyle3BottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bannerTitleText
        , View clickArea
        , View groupOptionOne
        , View groupOptionTwo
        , ImageView hintImage
        , TextView privacyText
        , TextView serviceText
        , TextView tvOptionOne
        , TextView tvOptionTwo
        , TextView tvSubDetail
        , TextView tvTick
        , TextView tvTips
        , TextView tvTitle
        , View viewTick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerTitleText = bannerTitleText;
        this.clickArea = clickArea;
        this.groupOptionOne = groupOptionOne;
        this.groupOptionTwo = groupOptionTwo;
        this.hintImage = hintImage;
        this.privacyText = privacyText;
        this.serviceText = serviceText;
        this.tvOptionOne = tvOptionOne;
        this.tvOptionTwo = tvOptionTwo;
        this.tvSubDetail = tvSubDetail;
        this.tvTick = tvTick;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewTick = viewTick;
    }
}
