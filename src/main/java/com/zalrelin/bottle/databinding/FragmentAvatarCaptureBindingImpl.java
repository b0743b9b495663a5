/*
 * Builds the avatar capture screen's binding from an inflated view tree and wires one click
 * listener onto five image views. The public constructor has mapBindings fill a ten-slot array,
 * and the private one passes those slots to the superclass. setClickListener and invalidateAll set
 * bits in mDirtyFlags and call requestRebind. executeBindings later clears the bits and applies
 * the listener, and every flag access happens under the instance lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

public class FragmentAvatarCaptureBindingImpl extends FragmentAvatarCaptureBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout ids to slots 6 to 9. Slot 0 is the root, and slots 1 to 5 have no entry
     * here, so mapBindings finds those views by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 6);
        sViewsWithIds.put(R.id.iv_preview, 7);
        sViewsWithIds.put(R.id.bg_capture, 8);
        sViewsWithIds.put(R.id.tv_hint, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentAvatarCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAvatarCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ThemeTextView) bindings[9]
            );
        // Clearing the tags that mapBindings read leaves these views without binding tags, and
        // setRootTag then links the root to this binding.
        this.firstClickImage.setTag(null);
        this.secondClickImage.setTag(null);
        this.thirdClickImage.setTag(null);
        this.fourthClickImage.setTag(null);
        this.fifthClickImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass sets the
        // listener on all five views; the listener is null until one is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 3 is the click listener, and a value of another type throws ClassCastException. Any
        // other id returns false.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock keeps any flag set during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 0x3 takes both flags: 0x1 after setClickListener gives 1, and 0x2 after
        // invalidateAll gives 2. Either way all five views get the current listener, null
        // included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstClickImage.setOnClickListener(clickListener);
            this.secondClickImage.setOnClickListener(clickListener);
            this.thirdClickImage.setOnClickListener(clickListener);
            this.fourthClickImage.setOnClickListener(clickListener);
            this.fifthClickImage.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
