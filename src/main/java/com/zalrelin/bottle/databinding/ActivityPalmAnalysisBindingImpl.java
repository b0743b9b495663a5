/*
 * Binds the palm analysis screen's layout, which has no variables. mapBindings collects the root
 * FrameLayout and nine id'd views into a ten-slot array. The private constructor casts each slot
 * to its widget type and hands them to ActivityPalmAnalysisBinding. The dirty flags only record
 * that a rebind is pending: invalidateAll sets bit 0x1 and requests a rebind, executeBindings
 * clears the flags, and hasPendingBindings reports whether any bit is still set.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.MovingPathView;
import com.zalrelin.bottle.widget.PalmAnalysisImageView;
import com.zalrelin.bottle.widget.PalmAnalysisView;
import com.zalrelin.bottle.widget.PalmKeyAnimView;
import com.zalrelin.bottle.widget.ThemeEditText;
import com.test.seekme.R;

public class ActivityPalmAnalysisBindingImpl extends ActivityPalmAnalysisBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * highest slot, 9, plus one gives the size 10 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.edit_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
        sViewsWithIds.put(R.id.iv_result_palm, 5);
        sViewsWithIds.put(R.id.iv_palm_analysis, 6);
        sViewsWithIds.put(R.id.testView, 7);
        sViewsWithIds.put(R.id.movingPathView, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ActivityPalmAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPalmAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[2]
        // (edit_layout) comes first and bindings[1] (iv_back) third. The 0 is the number of
        // observed local fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (PalmAnalysisView) bindings[6]
            , (PalmAnalysisImageView) bindings[5]
            , (MovingPathView) bindings[8]
            , (PalmKeyAnimView) bindings[7]
            , (ThemeEditText) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after super(...) returns, so its all-ones value
        // is replaced here by 0x1 and a first rebind is scheduled.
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
        // The layout declares no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flags, after which
        // hasPendingBindings returns false.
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
