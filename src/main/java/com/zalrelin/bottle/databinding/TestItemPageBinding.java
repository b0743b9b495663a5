/*
 * Holds the five child views of a test-category item: a RecyclerView, two TextViews, a ProgressBar
 * and a plain View. The constructor passes the first three arguments to ViewDataBinding and stores
 * each view in its final field. TestItemPageBindingImpl decides which looked-up view goes into
 * which parameter.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A category of my tests: its name, four pictures and the progress.
 */
public abstract class TestItemPageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView progressValue;

    @NonNull
    public final ProgressBar testProgress;

    @NonNull
    public final View viewHide;

    /**
     * The view parameters are in alphabetical field order, not in the order of the id map, so
     * callers must match the positions exactly.
     */
    public TestItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView imageList
        , TextView itemName
        , TextView progressValue
        , ProgressBar testProgress
        , View viewHide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageList = imageList;
        this.itemName = itemName;
        this.progressValue = progressValue;
        this.testProgress = testProgress;
        this.viewHide = viewHide;
    }
}
