/*
 * Binds the mark dialog layout. mapBindings fills nine slots, the root FrameLayout plus eight id'd
 * views, and the constructor casts them into DialogMarkBinding's parameter order. There are no
 * variables or observed fields, so a rebind only clears the dirty flags that invalidateAll set to
 * 0x1, and hasPendingBindings reports whether any bit remains.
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

import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

public class DialogMarkBindingImpl extends DialogMarkBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8 and slot 0 is the root, hence the size 9 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_msg, 2);
        sViewsWithIds.put(R.id.iv_dislike, 3);
        sViewsWithIds.put(R.id.iv_like, 4);
        sViewsWithIds.put(R.id.iv_soso, 5);
        sViewsWithIds.put(R.id.btn_dislike, 6);
        sViewsWithIds.put(R.id.btn_like, 7);
        sViewsWithIds.put(R.id.btn_just_ok, 8);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public DialogMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parameters: btn_dislike (6), btn_just_ok (8) and btn_like (7), then
        // iv_bg (1), iv_dislike, iv_like and iv_soso (3, 4, 5), and tv_msg (2).
        super(bindingComponent, root, 0
            , (ThemeTextView) bindings[6]
            , (ThemeTextView) bindings[8]
            , (ThemeTextView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ThemeTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer has run by now; this leaves the flags at 0x1 and requests the
        // first rebind.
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
        // Every id is ignored and true is returned, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole rebind.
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
