/*
 * Keeps sixteen view references, each set once from the subclass constructor in parameter order;
 * it holds no data and no logic beyond storing them.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.PalmHomeAnalysisView;
import com.zalrelin.bottle.widget.PalmKeyAnimView;
import com.zalrelin.bottle.widget.PaperConstraintLayout;
import com.zalrelin.bottle.widget.StarProgressView;

/**
 * My palm tab: the saved palm report, or the empty state with its start button.
 */
public abstract class FragmentMyPalmBinding extends ViewDataBinding {

    /**
     * Typed as View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View blankLayout;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final ImageView ivQuizAgain;

    @NonNull
    public final ImageView ivQuizSave;

    @NonNull
    public final ImageView ivQuizShare;

    @NonNull
    public final PalmHomeAnalysisView palmHomeAnalysisView;

    /**
     * Filled from the view with id testView, not from an id that matches this field name.
     */
    @NonNull
    public final PalmKeyAnimView palmKeyAnimView;

    @NonNull
    public final PaperConstraintLayout paperLayout;

    /**
     * The star fields are taken in the order One, Three, Two by the constructor, so passing them
     * by position needs care.
     */
    @NonNull
    public final StarProgressView starOne;

    @NonNull
    public final StarProgressView starThree;

    @NonNull
    public final StarProgressView starTwo;

    @NonNull
    public final TextView startNow;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final TextView titleTwo;

    /**
     * Filled from tv_title, which is slot 4 in the subclass mapping.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the field names, not their order in the layout,
     * and the subclass must pass views in this same order.
     */
    public FragmentMyPalmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View blankLayout
        , View contentLayout
        , ImageView ivQuizAgain
        , ImageView ivQuizSave
        , ImageView ivQuizShare
        , PalmHomeAnalysisView palmHomeAnalysisView
        , PalmKeyAnimView palmKeyAnimView
        , PaperConstraintLayout paperLayout
        , StarProgressView starOne
        , StarProgressView starThree
        , StarProgressView starTwo
        , TextView startNow
        , TextView titleOne
        , TextView titleThree
        , TextView titleTwo
        , TextView tvTitle
    ) {
        // The observed field count goes up before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.blankLayout = blankLayout;
        this.contentLayout = contentLayout;
        this.ivQuizAgain = ivQuizAgain;
        this.ivQuizSave = ivQuizSave;
        this.ivQuizShare = ivQuizShare;
        this.palmHomeAnalysisView = palmHomeAnalysisView;
        this.palmKeyAnimView = palmKeyAnimView;
        this.paperLayout = paperLayout;
        this.starOne = starOne;
        this.starThree = starThree;
        this.starTwo = starTwo;
        this.startNow = startNow;
        this.titleOne = titleOne;
        this.titleThree = titleThree;
        this.titleTwo = titleTwo;
        this.tvTitle = tvTitle;
    }
}
