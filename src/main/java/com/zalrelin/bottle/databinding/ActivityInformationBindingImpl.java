/*
 * Binds the information screen's ConstraintLayout root and nine id-bearing views for
 * ActivityInformationBinding. The public constructor has mapBindings fill a 10-slot array, one
 * slot for the root plus nine from sViewsWithIds. The private constructor casts the slots into the
 * parent's parameters, keeps the root, tags it and calls invalidateAll. mDirtyFlags is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, all under a lock on
 * this.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.seekme.R;

public class ActivityInformationBindingImpl extends ActivityInformationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 9; the count of 10 passed to mapBindings
        // must stay one above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_back, 1);
        sViewsWithIds.put(R.id.info_title, 2);
        sViewsWithIds.put(R.id.gender, 3);
        sViewsWithIds.put(R.id.male, 4);
        sViewsWithIds.put(R.id.female, 5);
        sViewsWithIds.put(R.id.birthday, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.info_continue, 8);
        sViewsWithIds.put(R.id.info_tip, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: birthdayView is slot 6
        // and maleView is slot 4. Reordering either list changes which view lands in which field.
        super(bindingComponent, root, 0
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[6]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[7]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[5]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[8]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[9]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[2]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lowers the all-ones starting mask to 0x1 and schedules a rebind; executeBindings answers it
     * by clearing the mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
