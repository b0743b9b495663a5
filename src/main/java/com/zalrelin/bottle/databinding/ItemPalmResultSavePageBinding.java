/*
 * Holds typed references to eight of the seventeen views handed to the constructor for a page
 * whose root is a NestedScrollView. The implementation subclass finds the views by id and passes
 * them in a fixed parameter order. Each field is final and non-null, set once and never replaced.
 * Callers reach the paper layout, palm image, recycler, radio group and title directly through
 * these fields.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.bottle.widget.PalmAnalysisImageView;
import com.zalrelin.bottle.widget.PalmKeyAnimView;
import com.zalrelin.bottle.widget.PaperConstraintLayout;
import com.zalrelin.bottle.widget.ThemeBoldTextView;
import com.zalrelin.bottle.widget.ThemeTextView;

public abstract class ItemPalmResultSavePageBinding extends ViewDataBinding {
    @NonNull
    public final PaperConstraintLayout paperLayout;
    @NonNull
    public final RelativeLayout expertLayout;
    @NonNull
    public final NestedScrollView flParent;
    @NonNull
    public final PalmAnalysisImageView palmImage;
    @NonNull
    public final RecyclerView palmRecycler;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * Holds the PalmKeyAnimView passed as keyAnimView, which the implementation takes from
     * R.id.testView.
     */
    @NonNull
    public final PalmKeyAnimView testView;
    /**
     * Filled from the last parameter, titleText, which the implementation takes from slot 1,
     * R.id.tv_title.
     */
    @NonNull
    public final ThemeBoldTextView tvTitle;

    /**
     * The parameter order must match the implementation's casts one for one. The three
     * RadioButtons, and the two AppCompatImageViews, share a type, so swapping any pair would
     * still compile but would hand a field the wrong view.
     */
    public ItemPalmResultSavePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PaperConstraintLayout paperLayout, RelativeLayout expertLayout
        , NestedScrollView scrollRoot, AppCompatImageView foldImage, PalmAnalysisImageView palmImage
        , AppCompatImageView vipImage, RecyclerView palmRecycler, RadioGroup radioGroup
        , RadioButton fingerRadio, RadioButton fingerPrintRadio, RadioButton palmRadio
        , RelativeLayout stateLayout, ConstraintLayout subEntranceLayout, PalmKeyAnimView keyAnimView
        , ThemeTextView statusText, ThemeTextView searchText, ThemeBoldTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // paperLayout comes from cl_paper_layout. flParent is the page's root view, a
        // NestedScrollView.
        this.paperLayout = paperLayout;
        this.expertLayout = expertLayout;
        this.flParent = scrollRoot;
        this.palmImage = palmImage;
        this.palmRecycler = palmRecycler;
        this.radioGroup = radioGroup;
        // The key animation view is exposed under the name testView.
        this.testView = keyAnimView;
        this.tvTitle = titleText;
    }
}
