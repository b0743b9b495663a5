/*
 * Binds the palm guide dialog layout. mapBindings fills thirteen slots, the root FrameLayout plus
 * twelve id'd views. The constructor casts each slot to ImageView, PalmGuideImageView or
 * ThemeTextView and passes them to DialogPalmGuideBinding. No variables are bound, so
 * invalidateAll sets dirty bit 0x1 and requests a rebind, executeBindings just clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.PalmGuideImageView;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

public class DialogPalmGuideBindingImpl extends DialogPalmGuideBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids take slots 1 to 12; with the root at 0, the array size is 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_example, 3);
        sViewsWithIds.put(R.id.iv_error_hint, 4);
        sViewsWithIds.put(R.id.iv_error1, 5);
        sViewsWithIds.put(R.id.iv_error2, 6);
        sViewsWithIds.put(R.id.iv_error3, 7);
        sViewsWithIds.put(R.id.iv_error4, 8);
        sViewsWithIds.put(R.id.tv_error1, 9);
        sViewsWithIds.put(R.id.tv_error2, 10);
        sViewsWithIds.put(R.id.tv_error3, 11);
        sViewsWithIds.put(R.id.tv_error4, 12);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public DialogPalmGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPalmGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: iv_close (1), the four iv_error images (5 to 8),
        // iv_error_hint (4), iv_example (3), the four tv_error texts (9 to 12), then tv_title (2).
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (PalmGuideImageView) bindings[5]
            , (PalmGuideImageView) bindings[6]
            , (PalmGuideImageView) bindings[7]
            , (PalmGuideImageView) bindings[8]
            , (ThemeTextView) bindings[4]
            , (PalmGuideImageView) bindings[3]
            , (ThemeTextView) bindings[9]
            , (ThemeTextView) bindings[10]
            , (ThemeTextView) bindings[11]
            , (ThemeTextView) bindings[12]
            , (ThemeTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x1 and schedules the first rebind once
        // every view is assigned.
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
        // Every id is ignored and true is returned, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all bits, so hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
