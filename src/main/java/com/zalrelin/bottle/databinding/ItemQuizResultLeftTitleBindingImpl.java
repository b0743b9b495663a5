/*
 * Builds a binding for a small layout whose root is a FrameLayout holding one titled text view.
 * mapBindings fills two slots: the root and the view with tv_left_title. The constructor passes
 * that text view up, keeps the root, clears its marker tag and marks the binding dirty. dirtyFlags
 * is shared by the invalidate, pending-check and execute methods under this object's lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemQuizResultLeftTitleBindingImpl extends ItemQuizResultLeftTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The single id takes slot 1 and the root takes slot 0, so mapBindings is asked for 2
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_left_title, 1);
    }
    public long dirtyFlags = -1L;
    /**
     * Keeps the FrameLayout root from slot 0 so the tag can be cleared below.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemQuizResultLeftTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemQuizResultLeftTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the only view passed to the superclass, cast to ThemeTextView.
        super(bindingComponent, root, 0
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's marker tag before setRootTag attaches the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Defers executeBindings to a scheduled pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // True while any flag bit remains, from construction until executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so nothing on screen changes here.
            this.dirtyFlags = 0;
        }
    }

}
