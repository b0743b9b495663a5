/*
 * Builds the palm result binding from an inflated view tree. mapBindings fills a twelve-slot
 * array, with slot 0 holding the root FrameLayout and slots 1 to 11 holding the views keyed in
 * sViewsWithIds, and the private constructor casts each slot into its field. With no variables or
 * observed fields, the dirty-flag cycle just marks itself invalid and clears the flag once
 * bindings run.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.seekme.R;

public class FragmentPalmResultBindingImpl extends FragmentPalmResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example R.id.btn_get_result
        // goes to slot 8, which the constructor casts to the TextView btnGetResult.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_background, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.expert_layout, 3);
        sViewsWithIds.put(R.id.tv_expert, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.palm_recycle, 6);
        sViewsWithIds.put(R.id.iv_vip, 7);
        sViewsWithIds.put(R.id.btn_get_result, 8);
        sViewsWithIds.put(R.id.iv_quiz_home, 9);
        sViewsWithIds.put(R.id.iv_quiz_save, 10);
        sViewsWithIds.put(R.id.iv_quiz_share, 11);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentPalmResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the eleven mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPalmResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked; the casts follow the parent's
        // parameter order, so the slot numbers jump around.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (FrameLayout) bindings[5]
            , (View) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[6]
            , (RadioGroup) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after the mapping pass.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
        // Nothing is bound, so running the bindings only clears the flags, which makes
        // hasPendingBindings return false.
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
