/*
 * Wires the style-1 subscription bottom layout to its binding. The static block maps seventeen
 * view ids to slots 1 to 17. mapBindings fills an array of 18 with the root LinearLayout in slot
 * 0, and the private constructor casts each slot and passes it in the parent's alphabetical
 * parameter order. Construction ends by tagging the root and calling invalidateAll. Later rebinds
 * only clear mDirtyFlags, because no variables or observed fields are bound.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ViewHolderSubStyle1BottomBindingImpl extends ViewHolderSubStyle1BottomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices follow the order listed here, not the parent's field order. Adding a view means
        // a new index here, a larger count below and a new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_title_text, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.group_option_one, 3);
        sViewsWithIds.put(R.id.option_one_background, 4);
        sViewsWithIds.put(R.id.tv_option_one, 5);
        sViewsWithIds.put(R.id.group_option_two, 6);
        sViewsWithIds.put(R.id.option_two_background, 7);
        sViewsWithIds.put(R.id.tv_option_two, 8);
        sViewsWithIds.put(R.id.tv_option_two_desc, 9);
        sViewsWithIds.put(R.id.click_area, 10);
        sViewsWithIds.put(R.id.tv_continue, 11);
        sViewsWithIds.put(R.id.tv_continue_desc, 12);
        sViewsWithIds.put(R.id.hint_image, 13);
        sViewsWithIds.put(R.id.tv_tips, 14);
        sViewsWithIds.put(R.id.tv_sub_detail, 15);
        sViewsWithIds.put(R.id.tv_privacy, 16);
        sViewsWithIds.put(R.id.tv_service, 17);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ViewHolderSubStyle1BottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the seventeen mapped slots plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewHolderSubStyle1BottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is routed by name. Slot 10, R.id.click_area, becomes the second parameter,
        // clickArea, and slot 2, R.id.tv_title, goes last to tvTitle. Each cast must match the
        // view's class in the layout, or construction fails.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[10]
            , (View) bindings[3]
            , (View) bindings[6]
            , (ImageView) bindings[13]
            , (View) bindings[4]
            , (View) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it, so
        // DataBindingUtil can later find the binding from the view.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
