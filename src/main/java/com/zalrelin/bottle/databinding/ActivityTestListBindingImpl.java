/*
 * Binds the test list layout, which has no variables. mapBindings fills seven slots, the root
 * ConstraintLayout and six id'd views, and the constructor casts them into
 * ActivityTestListBinding's parameter order. The dirty flags only mark a pending rebind:
 * invalidateAll sets them to 0x1, executeBindings clears them, and hasPendingBindings tests them.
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

import com.zalrelin.bottle.widget.RevealAnimView;
import com.test.seekme.R;

public class ActivityTestListBindingImpl extends ActivityTestListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids map to slots 1 to 6; with the root in slot 0, the array needs 7 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.wall, 4);
        sViewsWithIds.put(R.id.img_recommend, 5);
        sViewsWithIds.put(R.id.frame_content, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityTestListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTestListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bg (slot 3) comes first and wall (slot 4) last to match the parameter order. The
        // superclass discards both.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (FrameLayout) bindings[6]
            , (View) bindings[2]
            , (RevealAnimView) bindings[5]
            , (View) bindings[1]
            , (View) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x1 and schedules the first rebind, so
        // hasPendingBindings returns true until executeBindings runs.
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
        synchronized(this) {
            // Clearing every bit makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
