/*
 * Builds the recommendation item binding from a RelativeLayout root. mapBindings fills six slots
 * from five ids, and the private constructor passes slots 1 to 5 to the superclass in its
 * parameter order. It keeps the root, clears its marker tag and marks the binding dirty. A later
 * executeBindings only resets dirtyFlags, and every method touching that field holds this object's
 * lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemQuizResultRecommendBindingImpl extends ItemQuizResultRecommendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 5 in this order, and slot 0 is the root, so 6 is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zoom_parent, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.iv_vip, 5);
    }
    public long dirtyFlags = -1L;
    /**
     * Holds the RelativeLayout root from slot 0.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemQuizResultRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemQuizResultRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed from the slot numbers: slot 4, iv_image, goes first, then slot 5,
        // iv_vip, then 3, 2 and 1. zoom_parent, in slot 1, is cast to ZoomConstraintLayout.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[3]
                , (com.zalrelin.bottle.widget.ThemeBoldTextView) bindings[2]
                , (com.zalrelin.bottle.widget.ZoomConstraintLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag so that setRootTag can attach this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Asks for a scheduled rebind after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Nonzero flags mean a rebind is still pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable and always reports true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags and touches no view.
            this.dirtyFlags = 0;
        }
    }

}
