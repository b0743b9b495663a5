/*
 * Binds the quiz list layout, which has no variables. mapBindings fills an eight-slot array with
 * the RelativeLayout root plus seven id'd views, and the private constructor casts the slots and
 * passes them to ActivityQuizzListBinding. The dirty flags only record a pending rebind:
 * invalidateAll sets 0x1 and requests a rebind, executeBindings clears the flags, and
 * hasPendingBindings returns true while any bit remains.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.RevealAnimView;
import com.test.seekme.R;

public class ActivityQuizzListBindingImpl extends ActivityQuizzListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are keyed by id and slot 0 is the root, which gives the size 8 passed to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cl_parent, 2);
        sViewsWithIds.put(R.id.bg_view, 3);
        sViewsWithIds.put(R.id.img_recommend, 4);
        sViewsWithIds.put(R.id.iv_quiz_blur_bg, 5);
        sViewsWithIds.put(R.id.alpha_layout, 6);
        sViewsWithIds.put(R.id.frame_content, 7);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityQuizzListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityQuizzListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: alpha_layout (6) comes first and
        // toolbar (1) last.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[7]
            , (RevealAnimView) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[1]
            );
        // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer ran after super(...), so this call replaces its all-ones
        // value with 0x1 and schedules the first rebind.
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
        // The layout declares no variables, so every id is ignored and true is returned.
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
            // A rebind has nothing to evaluate; clearing the flags is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
