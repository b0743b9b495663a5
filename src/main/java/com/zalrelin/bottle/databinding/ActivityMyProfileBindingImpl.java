/*
 * Binds the profile screen's NestedScrollView root and 21 id-bearing views for
 * ActivityMyProfileBinding. The public constructor has mapBindings fill a 22-slot array through
 * sViewsWithIds. The private constructor casts each slot into the parent's parameter at the
 * matching position, keeps slot 0 as the root, clears its tag, stores this binding on it and calls
 * invalidateAll. The dirty mask starts as all ones, is set to 0x1 by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each step under a lock on this.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.seekme.R;

public class ActivityMyProfileBindingImpl extends ActivityMyProfileBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root NestedScrollView, and the ids take slots 1 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile, 1);
        sViewsWithIds.put(R.id.iv_camera_bg, 2);
        sViewsWithIds.put(R.id.iv_camera, 3);
        sViewsWithIds.put(R.id.info_back, 4);
        sViewsWithIds.put(R.id.name_title, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.gender, 7);
        sViewsWithIds.put(R.id.male, 8);
        sViewsWithIds.put(R.id.female, 9);
        sViewsWithIds.put(R.id.other, 10);
        sViewsWithIds.put(R.id.birthday, 11);
        sViewsWithIds.put(R.id.date, 12);
        sViewsWithIds.put(R.id.high_title, 13);
        sViewsWithIds.put(R.id.high, 14);
        sViewsWithIds.put(R.id.weight_title, 15);
        sViewsWithIds.put(R.id.weight, 16);
        sViewsWithIds.put(R.id.btn_save, 17);
        sViewsWithIds.put(R.id.iv_confirm, 18);
        sViewsWithIds.put(R.id.btn_clear, 19);
        sViewsWithIds.put(R.id.iv_clear, 20);
        sViewsWithIds.put(R.id.info_tip, 21);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * 22 is the slot count, one above the highest slot, 21; adding an id to the table also
     * requires raising this count.
     */
    public ActivityMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order. For example, the second and third arguments
        // are slot 19 (btn_clear) and slot 17 (btn_save), both ConstraintLayout, so exchanging
        // them would still compile but would swap btnClear and btnSave.
        super(bindingComponent, root, 0
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[12]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[9]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[7]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[14]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[8]
            , (com.zalrelin.bottle.widget.ThemeEditText) bindings[6]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[5]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[10]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[16]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[15]
            );
        // The root is not one of the parent's parameters, so this class keeps it; its cast must
        // match the layout's root type or inflation fails here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while the mask is nonzero, which holds from construction until the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes any id and value, stores nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only zeroes the mask.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
