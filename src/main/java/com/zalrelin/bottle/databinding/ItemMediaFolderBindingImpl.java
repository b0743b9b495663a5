/*
 * Builds the item binding for an inflated root. mapBindings fills an eight-slot array from the ids
 * below. The private constructor casts the slots into the superclass parameters, clears the root's
 * marker tag, attaches the binding and schedules a rebind. The lock on this object guards
 * dirtyFlags, which the invalidate, pending-check and execute methods all read or reset.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemMediaFolderBindingImpl extends ItemMediaFolderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 7, with 0 kept for the root, which is why mapBindings is asked for
        // 8. For example, R.id.iv_check lands in slot 7 and reaches the superclass as checkImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.rl_left, 2);
        sViewsWithIds.put(R.id.iv_left, 3);
        sViewsWithIds.put(R.id.iv_video_type, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.iv_check, 7);
    }
    /**
     * Starts with all bits set, so the binding counts as pending before the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ItemMediaFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMediaFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. Slot 1 goes to itemLayout, and slot 0, the
        // root, goes to rootLayout. Slot 6 comes before slot 5 because countText precedes
        // titleText.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[6]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[5]
        );
        // rootLayout is the root view, so this removes the layout marker tag before setRootTag
        // stores the binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings after the flag is set outside the lock, so the scheduled pass
        // sees a dirty state.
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
        // Any variable id is accepted and reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so once this runs hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

}
