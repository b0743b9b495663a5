/*
 * Binds the palm alert dialog layout. mapBindings fills six slots, the root FrameLayout and five
 * id'd views, and the constructor casts them and passes them to DialogPalmAlertBinding. With no
 * variables, invalidateAll sets dirty bit 0x1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings returns true until then.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

public class DialogPalmAlertBindingImpl extends DialogPalmAlertBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids in slots 1 to 5, plus the root in slot 0, give the size 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_dialog, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_msg, 3);
        sViewsWithIds.put(R.id.btn_negative, 4);
        sViewsWithIds.put(R.id.btn_positive, 5);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public DialogPalmAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPalmAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in this order: btn_negative (4), btn_positive (5), container_dialog
        // (1), tv_msg (3), tv_title (2).
        super(bindingComponent, root, 0
            , (ThemeTextView) bindings[4]
            , (ThemeTextView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ThemeTextView) bindings[3]
            , (ThemeTextView) bindings[2]
            );
        // The root must be a FrameLayout; container_dialog in slot 1 is a separate
        // ConstraintLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x1 and schedules the first rebind.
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
        // No variables exist, so each id is ignored and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind and makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
