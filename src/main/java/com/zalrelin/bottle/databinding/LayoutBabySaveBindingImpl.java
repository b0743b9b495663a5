/*
 * Builds the baby-save binding from an inflated root. mapBindings fills a 24-slot array using the
 * id table, and the private constructor casts each slot and passes it by position to
 * LayoutBabySaveBinding. The root is then tagged with this binding, and a first pass is requested.
 * The dirty flag is the only state, and every read and write of mDirtyFlags holds the instance
 * lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class LayoutBabySaveBindingImpl extends LayoutBabySaveBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slots 1 to 23 index the bindings array. Slot 0 is the root, which the parent keeps as
        // clParent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.edt_title, 2);
        sViewsWithIds.put(R.id.iv_edit, 3);
        sViewsWithIds.put(R.id.iv_mom, 4);
        sViewsWithIds.put(R.id.iv_dad, 5);
        sViewsWithIds.put(R.id.tv_mom, 6);
        sViewsWithIds.put(R.id.tv_dad, 7);
        sViewsWithIds.put(R.id.guide_left, 8);
        sViewsWithIds.put(R.id.guide_right, 9);
        sViewsWithIds.put(R.id.guide_mom_right, 10);
        sViewsWithIds.put(R.id.guide_dad_start, 11);
        sViewsWithIds.put(R.id.guideline10, 12);
        sViewsWithIds.put(R.id.guideline11, 13);
        sViewsWithIds.put(R.id.arrow_left, 14);
        sViewsWithIds.put(R.id.rl_result, 15);
        sViewsWithIds.put(R.id.iv_sun, 16);
        sViewsWithIds.put(R.id.iv_baby, 17);
        sViewsWithIds.put(R.id.iv_mask, 18);
        sViewsWithIds.put(R.id.iv_circle, 19);
        sViewsWithIds.put(R.id.iv_moon, 20);
        sViewsWithIds.put(R.id.rl_lock, 21);
        sViewsWithIds.put(R.id.iv_lock, 22);
        sViewsWithIds.put(R.id.tv_search, 23);
    }

    public LayoutBabySaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 ids. The array must be one longer than the highest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutBabySaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: arrow_left was put at 14, so bindings[14] is the first argument, arrowLeft.
        // rl_lock at 21 becomes lockLayout and then the parent's rlLock. Each cast must match the
        // view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.zalrelin.bottle.widget.CycleImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[19]
            , (com.zalrelin.bottle.widget.DadAvatar) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.zalrelin.bottle.widget.CycleImageView) bindings[18]
            , (com.zalrelin.bottle.widget.MomAvatar) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[7]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[6]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[23]
            );
        // clParent is slot 0, so this clears the root's lookup tag before setRootTag stores the
        // binding on it.
        this.clParent.setTag(null);
        // Lets DataBindingUtil.getBinding return this instance for the root view.
        setRootTag(root);
        // Runs last, so every field is assigned before executeBindings can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is overwritten rather than ORed, since there is only one dirty bit to keep.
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
            // Accepts any id and value and keeps nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is no change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written, because no expression
            // depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
