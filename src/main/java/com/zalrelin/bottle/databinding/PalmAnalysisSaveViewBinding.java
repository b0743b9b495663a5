/*
 * Collects the twelve views of a palm report layout into final fields. They are a palm drawing
 * view, a paper-style container, a radar chart, three star progress views, three title texts
 * numbered one to three, a key animation view, and date and title texts. The subclass constructor
 * assigns each once, so callers can fill the whole report without lookups by id.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.PalmHomeAnalysisView;
import com.zalrelin.bottle.widget.PalmKeyAnimView;
import com.zalrelin.bottle.widget.PaperConstraintLayout;
import com.zalrelin.bottle.widget.RadarView;
import com.zalrelin.bottle.widget.StarProgressView;
import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Palm report page drawn off-screen for saving: palm image, radar chart and three scored traits.
 */
public abstract class PalmAnalysisSaveViewBinding extends ViewDataBinding {

    @NonNull
    public final PalmHomeAnalysisView palmView;

    @NonNull
    public final PaperConstraintLayout paperLayout;

    @NonNull
    public final RadarView radarView;

    /**
     * Star and title fields are numbered one, two, three, but the constructor takes them as one,
     * three, two; keep the arguments in that order.
     */
    @NonNull
    public final StarProgressView starOne;

    @NonNull
    public final StarProgressView starThree;

    @NonNull
    public final StarProgressView starTwo;

    @NonNull
    public final PalmKeyAnimView testView;

    @NonNull
    public final ThemeTextView titleOne;

    @NonNull
    public final ThemeTextView titleThree;

    @NonNull
    public final ThemeTextView titleTwo;

    @NonNull
    public final ThemeTextView tvDate;

    @NonNull
    public final ThemeTextView tvTitle;

    /**
     * The first argument, ivResultPalm, is stored in palmView.
     */
    public PalmAnalysisSaveViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PalmHomeAnalysisView ivResultPalm
        , PaperConstraintLayout paperLayout
        , RadarView radarView
        , StarProgressView starOne
        , StarProgressView starThree
        , StarProgressView starTwo
        , PalmKeyAnimView testView
        , ThemeTextView titleOne
        , ThemeTextView titleThree
        , ThemeTextView titleTwo
        , ThemeTextView tvDate
        , ThemeTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.palmView = ivResultPalm;
        this.paperLayout = paperLayout;
        this.radarView = radarView;
        this.starOne = starOne;
        this.starThree = starThree;
        this.starTwo = starTwo;
        this.testView = testView;
        this.titleOne = titleOne;
        this.titleThree = titleThree;
        this.titleTwo = titleTwo;
        // tvDate and tvTitle come last, in the same alphabetical order as the other parameters.
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
}
