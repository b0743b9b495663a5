/*
 * Builds the shared camera binding and is the only one here that carries data. A click listener is
 * stored by setClickListener, or by setVariable with id 3, and dirty flags record what changed.
 * executeBindings later applies the listener to six views. Flag 0x1 marks a new listener and 0x2
 * marks a full rebind, and executeBindings acts when either is set.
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
import com.zalrelin.bottle.widget.ClipView;

public class FragmentCommonCameraBindingImpl extends FragmentCommonCameraBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only four views have an id entry. Slots 0, 3, 5, 7, 8, 9 and 10 are the views whose tags
        // the constructor clears, and all of them except slot 0 receive the click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_hint, 6);
    }

    public FragmentCommonCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommonCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes the container field, so the root FrameLayout is reachable as
        // container; the other slots are reordered to the parent's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ClipView) bindings[2]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // Clears tags on each view without an id entry, which includes the root container.
        this.ivBack.setTag(null);
        this.ivGuide.setTag(null);
        this.ivGallery.setTag(null);
        this.ivFlash.setTag(null);
        this.btnCapture.setTag(null);
        this.ivSwitchCam.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Placed after the fields are set, because invalidateAll schedules executeBindings, which
        // touches ivBack and the other buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind all" flag; 0x2 & 0x3 is non-zero, so the next executeBindings
                // reapplies the listener even if none was ever set.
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
        // Id 3 is the same id that setClickListener passes to notifyPropertyChanged. A value of
        // another type would throw ClassCastException in the cast.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any other id is rejected, so callers can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Stored before the flag is raised, so the rebind that the flag triggers reads this
        // listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 intact alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of id 3 that the listener changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings; the listener is not put on the views until then.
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
            // Copies and clears the flags under the lock; a setClickListener during the updates
            // below raises a fresh flag and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all six views receive the same listener in this pass.
        View.OnClickListener clickListener = mClickListener;
        // After setClickListener, 0x1 & 0x3 = 1; after invalidateAll, 0x2 & 0x3 = 2; both apply. A
        // null listener is set as is, leaving the six views with no click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
            this.ivGuide.setOnClickListener(clickListener);
            this.ivGallery.setOnClickListener(clickListener);
            this.ivFlash.setOnClickListener(clickListener);
            this.btnCapture.setOnClickListener(clickListener);
            this.ivSwitchCam.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
