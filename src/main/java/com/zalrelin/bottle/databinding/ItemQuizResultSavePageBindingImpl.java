/*
 * Builds the quiz save-page binding from an inflated FrameLayout root. mapBindings fills twelve
 * slots from eleven ids, and the private constructor casts them into the superclass's parameter
 * order. It then clears the root's marker tag, attaches the binding and schedules a rebind.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the lock on this
 * object.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemQuizResultSavePageBindingImpl extends ItemQuizResultSavePageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids fill slots 1 to 11 and slot 0 is the root, so mapBindings gets 12. For
        // example, R.id.tv_quiz_title is slot 4 and reaches the superclass as quizTitleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.iv_transition, 2);
        sViewsWithIds.put(R.id.cl_inner_parent, 3);
        sViewsWithIds.put(R.id.tv_quiz_title, 4);
        sViewsWithIds.put(R.id.tv_quiz_answer, 5);
        sViewsWithIds.put(R.id.cl_paper_layout, 6);
        sViewsWithIds.put(R.id.tv_quiz_detail, 7);
        sViewsWithIds.put(R.id.iv_quiz_image, 8);
        sViewsWithIds.put(R.id.iv_extra_image, 9);
        sViewsWithIds.put(R.id.tv_accuracy, 10);
        sViewsWithIds.put(R.id.tv_search, 11);
    }
    /**
     * All bits set means the binding is dirty until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public ItemQuizResultSavePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each index cast below must stay below this count of 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemQuizResultSavePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, backLayout, receives slot 0, the root, which the superclass stores
        // as flParent.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.zalrelin.bottle.widget.PaperConstraintLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[0]
                , (com.zalrelin.bottle.widget.RoundImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (com.zalrelin.bottle.widget.ForegroundImageView) bindings[2]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[10]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[5]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[7]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[4]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[11]
                , (android.view.View) bindings[1]
        );
        // flParent is the root view, so this clears the root's tag before setRootTag attaches
        // the binding.
        this.flParent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The rebind is scheduled, not run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending while any bit of dirtyFlags is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable is reported as set without being stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes no view, so the binding turns clean.
            this.dirtyFlags = 0;
        }
    }

}
