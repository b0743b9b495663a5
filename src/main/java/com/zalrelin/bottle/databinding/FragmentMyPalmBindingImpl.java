/*
 * Wires the palm layout to FragmentMyPalmBinding: sViewsWithIds gives sixteen view ids the slots 1
 * to 16, mapBindings fills a seventeen-slot array with the FrameLayout root at slot 0, and the
 * private constructor casts each slot into its superclass parameter. After that the binding has no
 * variables to apply, so invalidateAll, hasPendingBindings and executeBindings only set, read and
 * clear mDirtyFlags under the object's lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;
import com.zalrelin.bottle.widget.PalmHomeAnalysisView;
import com.zalrelin.bottle.widget.PalmKeyAnimView;
import com.zalrelin.bottle.widget.PaperConstraintLayout;
import com.zalrelin.bottle.widget.StarProgressView;

public class FragmentMyPalmBindingImpl extends FragmentMyPalmBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blank_layout, 1);
        sViewsWithIds.put(R.id.start_now, 2);
        sViewsWithIds.put(R.id.paperLayout, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.palm_home_analysis_view, 6);
        // testView takes slot 7, which the constructor casts to PalmKeyAnimView for the
        // palmKeyAnimView field.
        sViewsWithIds.put(R.id.testView, 7);
        sViewsWithIds.put(R.id.titleOne, 8);
        sViewsWithIds.put(R.id.star_one, 9);
        sViewsWithIds.put(R.id.titleTwo, 10);
        sViewsWithIds.put(R.id.star_two, 11);
        sViewsWithIds.put(R.id.titleThree, 12);
        sViewsWithIds.put(R.id.star_three, 13);
        sViewsWithIds.put(R.id.iv_quiz_again, 14);
        sViewsWithIds.put(R.id.iv_quiz_save, 15);
        sViewsWithIds.put(R.id.iv_quiz_share, 16);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentMyPalmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 must be one more than the largest slot, 16, or iv_quiz_share would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMyPalmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[5]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (PalmHomeAnalysisView) bindings[6]
            , (PalmKeyAnimView) bindings[7]
            , (PaperConstraintLayout) bindings[3]
            , (StarProgressView) bindings[9]
            , (StarProgressView) bindings[13]
            , (StarProgressView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        // Slot 0 is the root, and the layout must have a FrameLayout at its top for this cast to
        // succeed.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nothing is bound, so a pass only clears the flags, and hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
