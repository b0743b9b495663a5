/*
 * Binds a quiz page layout under a FrameLayout root. Six ids map to slots 1 to 6, and mapBindings
 * fills a seven-slot array from the inflated tree. The private constructor reorders those slots
 * into the parent's alphabetical parameters, keeps the root from slot 0 and marks a rebind
 * pending. There are no variables or observed fields, so binding only clears mDirtyFlags.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;
import com.zalrelin.bottle.widget.ThemeButton;

public class QuizzItemPageBindingImpl extends QuizzItemPageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_parent, 1);
        sViewsWithIds.put(R.id.quizz_item_image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.start_button, 5);
        // iv_vip is last in the table at slot 6 but second among the parent's parameters.
        sViewsWithIds.put(R.id.iv_vip, 6);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public QuizzItemPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size, 7, must exceed the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuizzItemPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] feeds ivVip and bindings[2] feeds quizzItemImage; both are ImageViews, so
        // swapping the two indexes would still compile.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ThemeButton) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, overwriting the all-ones value the field
        // initializer left.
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
            // Any id is accepted and nothing is stored.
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
