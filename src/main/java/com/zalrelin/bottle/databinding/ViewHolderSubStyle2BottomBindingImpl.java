/*
 * Fills the style-2 subscription bottom binding. mapBindings gathers thirteen slots: the root
 * LinearLayout in slot 0 and the twelve ids of the static map in slots 1 to 12. The private
 * constructor casts them, including two ThemeTextView slots, before handing them to
 * ViewHolderSubStyle2BottomBinding. The root then receives this binding as its tag, and
 * invalidateAll flags one pending rebind, which executeBindings resolves by zeroing mDirtyFlags.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;
import com.zalrelin.bottle.widget.ThemeTextView;

public class ViewHolderSubStyle2BottomBindingImpl extends ViewHolderSubStyle2BottomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The twelve ids take slots 1 to 12 in the listed order; the privacy and service texts
        // come last, at 11 and 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_title_text, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_option_one, 3);
        sViewsWithIds.put(R.id.tv_option_one_detail, 4);
        sViewsWithIds.put(R.id.tv_option_two, 5);
        sViewsWithIds.put(R.id.tv_option_two_detail, 6);
        sViewsWithIds.put(R.id.click_area, 7);
        sViewsWithIds.put(R.id.view_tick, 8);
        sViewsWithIds.put(R.id.tv_tick, 9);
        sViewsWithIds.put(R.id.tv_sub_detail, 10);
        sViewsWithIds.put(R.id.privacy_text, 11);
        sViewsWithIds.put(R.id.service_text, 12);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ViewHolderSubStyle2BottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers those twelve slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewHolderSubStyle2BottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters. Slot 4, R.id.tv_option_one_detail,
        // is cast to ThemeTextView and passed sixth as tvOptionOneDetail, while slot 8,
        // R.id.view_tick, stays a plain View and goes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (ThemeTextView) bindings[4]
            , (TextView) bindings[5]
            , (ThemeTextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (View) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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

    /**
     * Only clears the dirty bit and writes no view, so any text or state on these fields comes
     * from outside this class.
     */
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
