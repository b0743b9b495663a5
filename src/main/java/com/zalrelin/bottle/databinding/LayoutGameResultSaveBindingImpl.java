/*
 * Binds the saved game-result layout, whose root is a FrameLayout. mapBindings fills ten slots,
 * and the constructor casts each slot and passes it by position to LayoutGameResultSaveBinding. It
 * then clears the root's tag, stores the binding on the root and schedules a first pass. With no
 * variables or observed fields, each pass only resets mDirtyFlags under the instance lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class LayoutGameResultSaveBindingImpl extends LayoutGameResultSaveBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout. Ids fill 1 to 9: cl_paper_layout (6) becomes
        // paperLayout, tv_quiz_title (4) becomes tvQuizTitle, and tv_level_title (7) becomes
        // levelTitle.
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.iv_transition, 2);
        sViewsWithIds.put(R.id.cl_inner_parent, 3);
        sViewsWithIds.put(R.id.tv_quiz_title, 4);
        sViewsWithIds.put(R.id.tv_quiz_answer, 5);
        sViewsWithIds.put(R.id.cl_paper_layout, 6);
        sViewsWithIds.put(R.id.tv_level_title, 7);
        sViewsWithIds.put(R.id.iv_game_result, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
    }

    public LayoutGameResultSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus ids 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutGameResultSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes third, as backgroundLayout. bindings[4] (tv_quiz_title) is
        // passed as quizTitle, which the parent keeps as tvQuizTitle. bindings[5] goes to
        // quizAnswer and is not kept.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zalrelin.bottle.widget.PaperConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (com.zalrelin.bottle.widget.ForegroundImageView) bindings[2]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[7]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[5]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[4]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        // flParent is slot 0, so this clears the root's lookup tag.
        this.flParent.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the scheduled pass sees a complete binding.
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
            // Accepts any variable id and stores no value.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
