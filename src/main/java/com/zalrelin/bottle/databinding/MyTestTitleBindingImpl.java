/*
 * Binds the two-group title layout. mapBindings places the root in slot 0 and eight views in slots
 * 1 to 8. The constructor casts them and passes them to MyTestTitleBinding by position, then tags
 * the root and schedules a pass. With no variables or observed fields, a pass only resets
 * mDirtyFlags, and hasPendingBindings reports whether that has happened yet.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class MyTestTitleBindingImpl extends MyTestTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_test, 1);
        sViewsWithIds.put(R.id.test_title, 2);
        sViewsWithIds.put(R.id.test_progress, 3);
        sViewsWithIds.put(R.id.test_value, 4);
        sViewsWithIds.put(R.id.iv_picture, 5);
        sViewsWithIds.put(R.id.pic_title, 6);
        sViewsWithIds.put(R.id.pic_progress, 7);
        // The test group takes slots 1 to 4 and the picture group takes 5 to 8. iv_picture at 5 is
        // passed first because the parent lists ivPicture before ivTest.
        sViewsWithIds.put(R.id.pic_value, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyTestTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyTestTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Types repeat: LineProgress sits at slots 7 and 3, and ThemeTextView at 6, 8, 2 and 4.
        // Swapping two of these positions would still compile and would bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zalrelin.bottle.widget.LineProgress) bindings[7]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[6]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[8]
            , (com.zalrelin.bottle.widget.LineProgress) bindings[3]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[2]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup marker before setRootTag attaches this binding.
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
