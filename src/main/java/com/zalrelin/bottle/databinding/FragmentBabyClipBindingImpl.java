/*
 * Builds the baby clip screen's binding from an inflated view tree. mapBindings fills six slots:
 * the root ConstraintLayout at 0, and iv_clip, iv_back, tv_title, tv_hint and btn_ok at 1 to 5.
 * The private constructor casts each slot to its view type. Since no expressions are bound, the
 * flag methods only record whether the pending invalidate pass has run.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ClipView;
import com.zalrelin.bottle.widget.ThemeBoldTextView;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.test.seekme.R;

public class FragmentBabyClipBindingImpl extends FragmentBabyClipBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_clip, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBabyClipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBabyClipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects btn_ok first, so slot 5 leads and tv_title from slot 3 comes
        // last. A cast that does not match its slot's view throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (ThemeBoldTextView) bindings[5]
            , (ImageView) bindings[2]
            , (ClipView) bindings[1]
            , (ThemeTextView) bindings[4]
            , (ThemeTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start flags with 0x1 and calls requestRebind, so
        // hasPendingBindings stays true until the pass runs.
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
            // Returns true for any variable id without keeping the value.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing is the whole pass, since no view values depend on variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
