/*
 * Maps the test list layout into eight slots, with the root FrameLayout at 0 and the seven keyed
 * views at 1 to 7, and passes them to the parent in field-name order, which differs from slot
 * order. After that only a dirty flag is kept: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class FragmentTestListBindingImpl extends FragmentTestListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order gives tv_content 4 and tv_author 5, while the constructor passes slots 6, 5
        // and 4 for saveButton, tvAuthor and tvContent.
        sViewsWithIds.put(R.id.gallery_root, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_author, 5);
        sViewsWithIds.put(R.id.save_button, 6);
        sViewsWithIds.put(R.id.wallpaper_button, 7);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentTestListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: seven mapped ids and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTestListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears any tag on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because it requests a rebind of the fully
        // built binding.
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
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
