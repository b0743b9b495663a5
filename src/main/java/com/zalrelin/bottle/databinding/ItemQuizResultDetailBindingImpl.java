/*
 * Builds the result-detail binding from an inflated root. mapBindings fills six slots from five
 * ids, and the private constructor passes slots 1 to 5 to the superclass. It keeps the root
 * ConstraintLayout itself, then clears the root's marker tag and schedules the first rebind. Every
 * method that reads or changes dirtyFlags does so under the lock on this object.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemQuizResultDetailBindingImpl extends ItemQuizResultDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from these ids and slot 0 is the root, giving the 6 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_quiz_detail, 1);
        sViewsWithIds.put(R.id.tv_accuracy, 2);
        sViewsWithIds.put(R.id.iv_quiz_save, 3);
        sViewsWithIds.put(R.id.iv_quiz_share, 4);
        sViewsWithIds.put(R.id.iv_quiz_home, 5);
    }
    /**
     * Starts fully set, so a check before the first executeBindings reports pending work.
     */
    public long dirtyFlags = -1L;
    /**
     * Holds the root ConstraintLayout from slot 0, which has no field in the superclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemQuizResultDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemQuizResultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. Slot 5, iv_quiz_home, is homeImage, slot 3
        // is saveImage and slot 4 is shareImage. Slot 2 goes to accuracyText and slot 1 to
        // quizDetailText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[2]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that let mapBindings find the root, before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for every id, though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes no view, so the pending state becomes false.
            this.dirtyFlags = 0;
        }
    }

}
