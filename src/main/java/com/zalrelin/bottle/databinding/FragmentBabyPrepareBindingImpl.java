/*
 * Builds the baby prepare screen's binding from an inflated view tree whose root is a
 * NestedScrollView. mapBindings fills eighteen slots, with the root at 0 and seventeen views with
 * ids at 1 to 17. The private constructor casts and reorders them into the superclass's parameter
 * list. No expressions are bound, so the flag methods only record whether the one invalidate pass
 * has run.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.DadAvatar;
import com.zalrelin.bottle.widget.MomAvatar;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.zalrelin.bottle.widget.ZoomFrameLayout;
import com.test.seekme.R;

public class FragmentBabyPrepareBindingImpl extends FragmentBabyPrepareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot order is not id order: guideline2 takes slot 15, while guideline3 to guideline5 take 12
     * to 14. So the guideline arguments below read slots 11, 15, 12, 13, 14, 16 and 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view6, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_mon, 3);
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.tv_mon, 5);
        sViewsWithIds.put(R.id.iv_dad, 6);
        sViewsWithIds.put(R.id.tv_dad, 7);
        sViewsWithIds.put(R.id.tv_hint, 8);
        sViewsWithIds.put(R.id.tv_boy, 9);
        sViewsWithIds.put(R.id.tv_girl, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.guideline3, 12);
        sViewsWithIds.put(R.id.guideline4, 13);
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.guideline6, 16);
        sViewsWithIds.put(R.id.guideline7, 17);
    }

    // views
    @NonNull
    public final NestedScrollView mboundView0;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBabyPrepareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentBabyPrepareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: iv_mon is slot 3, is cast to MomAvatar, is passed as momAvatar and is kept
        // as ivMon. Likewise tv_hint is slot 8, is passed as hintText and is kept as tvHint.
        super(bindingComponent, root, 0
            , (Guideline) bindings[11]
            , (Guideline) bindings[15]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (DadAvatar) bindings[6]
            , (MomAvatar) bindings[3]
            , (ZoomFrameLayout) bindings[9]
            , (ThemeTextView) bindings[7]
            , (ZoomFrameLayout) bindings[10]
            , (ThemeTextView) bindings[8]
            , (ThemeTextView) bindings[5]
            , (View) bindings[1]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The root's tag is cleared, then setRootTag links the root to this binding before
        // invalidateAll sets flag 0x1 and schedules the pass.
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
            // Any variable id is accepted by returning true, and nothing is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags completes the pass, since no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
