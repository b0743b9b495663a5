/*
 * Builds the item binding from an inflated root. mapBindings walks the view tree into a seven-slot
 * array, and the private constructor casts each slot into the superclass parameters. The binding
 * then marks itself dirty and asks for a rebind. The dirtyFlags field is guarded by this object's
 * lock and shared by invalidateAll, hasPendingBindings and executeBindings, so that a write from
 * one thread and a read from another agree.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemMediaFileViewBindingImpl extends ItemMediaFileViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array from mapBindings. Slot 0 belongs to the root,
        // so ids start at 1, and the highest, 6, needs the array size of 7 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_data, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
        sViewsWithIds.put(R.id.rl_video, 3);
        sViewsWithIds.put(R.id.iv_video, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.view_lay, 6);
    }
    /**
     * Every bit is set at first, so hasPendingBindings reports true until executeBindings has
     * cleared it.
     */
    public long dirtyFlags = -1L;

    public ItemMediaFileViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMediaFileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass parameters, not slot order: checkImage is
        // slot 2 (iv_check), ivData is slot 1 (iv_data), and rlRoot is slot 0.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
        );
        // rlRoot is the root in slot 0. Its plain tag held the layout marker that mapBindings
        // read, and it is cleared before setRootTag records this binding on the root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules the work instead of running it here, so several invalidations
        // before a frame lead to one pass.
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
            // Returns true for any id and any object without keeping either.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the lock and writes no view, so a scheduled rebind only leaves
        // the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
