/*
 * Builds the baby analysis screen's binding from an inflated view tree. The public constructor has
 * mapBindings fill a seventeen-slot array, with the root ConstraintLayout at slot 0 and the
 * sixteen views with ids at the slots sViewsWithIds gives them. The private constructor then
 * reorders those slots into the superclass's parameter order. The layout binds no expressions, so
 * the dirty-flag methods only track whether the single invalidate pass has run.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.DrawableArc;
import com.zalrelin.bottle.widget.ThemeEditText;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.zalrelin.bottle.widget.avatar.MoonAvatar;
import com.zalrelin.bottle.widget.avatar.SunAvatar;
import com.test.seekme.R;

public class FragmentBabyAnalysisBindingImpl extends FragmentBabyAnalysisBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots run from 1 to 16 with no gaps, which is why the array size passed to mapBindings is
     * 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view6, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.edt_title, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
        sViewsWithIds.put(R.id.iv_arc, 5);
        sViewsWithIds.put(R.id.iv_mom, 6);
        sViewsWithIds.put(R.id.iv_dad, 7);
        sViewsWithIds.put(R.id.tv_mom, 8);
        sViewsWithIds.put(R.id.tv_dad, 9);
        sViewsWithIds.put(R.id.guide_left, 10);
        sViewsWithIds.put(R.id.guide_right, 11);
        sViewsWithIds.put(R.id.guide_mom_right, 12);
        sViewsWithIds.put(R.id.guide_dad_start, 13);
        sViewsWithIds.put(R.id.guideline10, 14);
        sViewsWithIds.put(R.id.guideline11, 15);
        sViewsWithIds.put(R.id.fl_container, 16);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBabyAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentBabyAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at its slot: edt_title sits at slot 3, is passed first as
        // editTitle and ends up in edtTitle. Moving an id means changing its slot, its cast and
        // its argument position together.
        super(bindingComponent, root, 0
            , (ThemeEditText) bindings[3]
            , (FrameLayout) bindings[16]
            , (Guideline) bindings[13]
            , (Guideline) bindings[10]
            , (Guideline) bindings[12]
            , (Guideline) bindings[11]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (DrawableArc) bindings[5]
            , (ImageView) bindings[2]
            , (SunAvatar) bindings[7]
            , (ImageView) bindings[4]
            , (MoonAvatar) bindings[6]
            , (ThemeTextView) bindings[9]
            , (ThemeTextView) bindings[8]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value of mDirtyFlags into 0x1 and schedules a pass, whose
        // executeBindings later clears it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since 0 local fields were passed to the superclass, so nothing
        // here triggers a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id by returning true, without storing the value.
            return true;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
