/*
 * Exposes the seventeen child views of the style-1 subscription bottom section. These are the
 * title texts, two option groups with their backgrounds and labels, a click area, the continue
 * texts, a hint image, tips, a detail text and the privacy and service texts. The constructor
 * passes the first three arguments to ViewDataBinding and assigns each remaining argument to the
 * final field of the same name. The option groups, backgrounds and click area are typed only as
 * View, so the binding promises nothing more specific about them.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Subscription page bottom, style 1: two options, continue, tips and the terms links.
 */
public abstract class ViewHolderSubStyle1BottomBinding extends ViewDataBinding {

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
    public final View optionOneBackground;

    @NonNull
    public final View optionTwoBackground;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvContinueDesc;

    @NonNull
    public final TextView tvOptionOne;

    @NonNull
    public final TextView tvOptionTwo;

    @NonNull
    public final TextView tvOptionTwoDesc;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvSubDetail;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * The seventeen view parameters are in alphabetical field order.
     * ViewHolderSubStyle1BottomBindingImpl must pass each looked-up view in exactly this position,
     * because many share the TextView or View type and a swapped pair would still compile.
     */
    public ViewHolderSubStyle1BottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bannerTitleText
        , View clickArea
        , View groupOptionOne
        , View groupOptionTwo
        , ImageView hintImage
        , View optionOneBackground
        , View optionTwoBackground
        , TextView tvContinue
        , TextView tvContinueDesc
        , TextView tvOptionOne
        , TextView tvOptionTwo
        , TextView tvOptionTwoDesc
        , TextView tvPrivacy
        , TextView tvService
        , TextView tvSubDetail
        , TextView tvTips
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerTitleText = bannerTitleText;
        this.clickArea = clickArea;
        this.groupOptionOne = groupOptionOne;
        this.groupOptionTwo = groupOptionTwo;
        this.hintImage = hintImage;
        this.optionOneBackground = optionOneBackground;
        this.optionTwoBackground = optionTwoBackground;
        this.tvContinue = tvContinue;
        this.tvContinueDesc = tvContinueDesc;
        this.tvOptionOne = tvOptionOne;
        this.tvOptionTwo = tvOptionTwo;
        this.tvOptionTwoDesc = tvOptionTwoDesc;
        this.tvPrivacy = tvPrivacy;
        this.tvService = tvService;
        this.tvSubDetail = tvSubDetail;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }
}
