/*
 * Binds an info-entry layout whose root is a RelativeLayout. A static table maps ten view ids to
 * slots 1 to 10, and mapBindings fills an eleven-slot array. The private constructor passes all
 * eleven slots, root included, to ProvideInfoLayoutBinding. It then clears the tag on the
 * inherited containerDialog view, records this binding on the root and marks a rebind pending;
 * executeBindings only resets mDirtyFlags.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;
import com.zalrelin.bottle.widget.ThemeTextView;

public class ProvideInfoLayoutBindingImpl extends ProvideInfoLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anytime, 1);
        sViewsWithIds.put(R.id.sure, 2);
        sViewsWithIds.put(R.id.title_hint, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.option_group, 5);
        sViewsWithIds.put(R.id.rb_male, 6);
        sViewsWithIds.put(R.id.rb_female, 7);
        sViewsWithIds.put(R.id.other, 8);
        sViewsWithIds.put(R.id.skip_text, 9);
        // Slots run 1 to 10 in the same order the constructor passes them, so a new id needs a new
        // slot here, a larger size in mapBindings and a matching parent parameter.
        sViewsWithIds.put(R.id.tv_title, 10);
    }

    public ProvideInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProvideInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 goes in as the second argument, between slots 1 and 2; every other
        // slot follows in numeric order.
        super(bindingComponent, root, 0
            , (ThemeTextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ThemeTextView) bindings[2]
            , (ThemeTextView) bindings[3]
            , (ThemeTextView) bindings[4]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (ThemeTextView) bindings[9]
            , (ThemeTextView) bindings[10]
            );
        // containerDialog is an inherited field; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.containerDialog.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
