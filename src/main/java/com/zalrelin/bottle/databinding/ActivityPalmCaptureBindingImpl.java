/*
 * Binds the palm capture layout and applies one shared click listener to its five image views. The
 * constructor maps ten slots, passes them to ActivityPalmCaptureBinding, clears the five image
 * views' tags and calls invalidateAll. Two dirty bits drive rebinding: setClickListener sets 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock, then sets
 * the listener on each image view if either bit was set. setVariable routes id 3 to
 * setClickListener and returns false for any other id.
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

import com.zalrelin.bottle.widget.MaskImageView;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

public class ActivityPalmCaptureBindingImpl extends ActivityPalmCaptureBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 to 9 come from layout ids. Slots 1 to 5 are the image views whose tags the
     * constructor clears, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_container, 6);
        sViewsWithIds.put(R.id.iv_preview, 7);
        sViewsWithIds.put(R.id.iv_mask, 8);
        sViewsWithIds.put(R.id.tv_hint, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityPalmCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPalmCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. btnCapture reads slot 3, ivFlash 4, ivGallery 1,
        // ivGuide 5 and fifthImageView 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (MaskImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ThemeTextView) bindings[9]
            );
        // Each of the five image views has its tag cleared once mapping is done.
        this.btnCapture.setTag(null);
        this.ivFlash.setTag(null);
        this.ivGallery.setTag(null);
        this.ivGuide.setTag(null);
        this.fifthImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones mDirtyFlags initializer has already run after super(...), so this leaves
        // the flags at 0x2. The first executeBindings then applies the listener, which stays null
        // until setClickListener is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 bit is replaced by 0x2, which still falls
                // inside the 0x3 mask in executeBindings.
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
        // 3 is the binding id of the click listener variable
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any id other than 3 is rejected and leaves the state unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written outside the lock; executeBindings reads it after its own
        // synchronized block.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under binding id 3, the same id setVariable accepts, then schedules a
        // rebind.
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
            // Reading and clearing in one synchronized block means a setClickListener call made
            // during binding sets a fresh bit, which the next rebind picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Example: after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the listener is
        // applied. After setClickListener it is 0x1, which also passes. Only 0 skips the block.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCapture.setOnClickListener(clickListener);
            this.ivFlash.setOnClickListener(clickListener);
            this.ivGallery.setOnClickListener(clickListener);
            this.ivGuide.setOnClickListener(clickListener);
            this.fifthImageView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
        flag mapping end*/
}
