/*
 * Holds final, non-null references to eleven views of the palm result layout so callers can reach
 * them without findViewById. The constructor only forwards the binding component, root and local
 * field count to ViewDataBinding and stores each view; FragmentPalmResultBindingImpl supplies
 * those views after mapping the inflated tree.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Palm result page: report tabs, expert entry, the report list and the action buttons.
 */
public abstract class FragmentPalmResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnGetResult;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View expertLayout;

    @NonNull
    public final ImageView ivQuizHome;

    @NonNull
    public final ImageView ivQuizSave;

    @NonNull
    public final ImageView ivQuizShare;

    @NonNull
    public final ImageView ivVip;

    /**
     * The list view; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView palmRecycle;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView tvExpert;

    @NonNull
    public final View viewBackground;

    /**
     * Parameters arrive in alphabetical order of field name, not layout order; a subclass must
     * pass each view in the matching slot, since every one is stored as given.
     */
    public FragmentPalmResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnGetResult
        , FrameLayout container
        , View expertLayout
        , ImageView ivQuizHome
        , ImageView ivQuizSave
        , ImageView ivQuizShare
        , ImageView ivVip
        , RecyclerView palmRecycle
        , RadioGroup radioGroup
        , TextView tvExpert
        , View viewBackground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetResult = btnGetResult;
        this.container = container;
        this.expertLayout = expertLayout;
        this.ivQuizHome = ivQuizHome;
        this.ivQuizSave = ivQuizSave;
        this.ivQuizShare = ivQuizShare;
        this.ivVip = ivVip;
        this.palmRecycle = palmRecycle;
        this.radioGroup = radioGroup;
        this.tvExpert = tvExpert;
        this.viewBackground = viewBackground;
    }
}
