/*
 * Builds the baby result binding by looking up the layout's fifteen view slots once and passing
 * them to the parent's typed fields. The layout declares no variables and no observable fields.
 * The dirty-flag methods therefore only track whether a rebind is pending, and executeBindings has
 * nothing to push to the views.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;
import com.zalrelin.bottle.widget.CycleImageView;

/**
 * Concrete binding whose views are fixed after construction; nothing here changes them later.
 */
public class FragmentBabyResultBindingImpl extends FragmentBabyResultBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array; index 0 is left for the root
        // RelativeLayout, so ids use 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_one, 1);
        sViewsWithIds.put(R.id.image_two, 2);
        sViewsWithIds.put(R.id.image_three, 3);
        sViewsWithIds.put(R.id.image_four, 4);
        sViewsWithIds.put(R.id.iv_baby, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.image_five, 7);
        sViewsWithIds.put(R.id.image_five_item, 8);
        sViewsWithIds.put(R.id.iv_mask, 9);
        sViewsWithIds.put(R.id.image_six, 10);
        sViewsWithIds.put(R.id.image_seven, 11);
        sViewsWithIds.put(R.id.image_eight, 12);
        sViewsWithIds.put(R.id.image_nine, 13);
        sViewsWithIds.put(R.id.rl_lock, 14);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentBabyResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an array of 15 slots, matching indexes 0 to 14 used below. A smaller count
        // would make the casts run past the array's end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBabyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order, not index order; bindings[0], the root,
        // is the last argument. Each cast throws ClassCastException if the layout holds a
        // different view type at that id.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (CycleImageView) bindings[5]
            , (View) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (CycleImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[0]
            );
        // Same object as the last argument to super, kept here under its own name.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once its slot has been filled from the mapped bindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, and it stands for "rebind everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind has been requested and not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
