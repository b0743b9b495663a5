/*
 * Binds the game-result layout. mapBindings fills a four-slot array with the root ConstraintLayout
 * and three id-mapped views, the constructor casts them and passes them to LayoutGameResultBinding
 * by position, and then it tags the root. The dirty flag is the only state. invalidateAll sets it
 * and schedules a pass, and executeBindings clears it without touching any view, because no
 * variables or observed fields exist.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class LayoutGameResultBindingImpl extends LayoutGameResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_level_title, 1);
        sViewsWithIds.put(R.id.iv_game_result, 2);
        // btn_next_level is in slot 3, so bindings[3] is the first constructor argument and
        // becomes nextLevelButton. tv_level_title in slot 1 becomes levelTitle.
        sViewsWithIds.put(R.id.btn_next_level, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGameResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGameResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalrelin.bottle.widget.ThemeButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, where the layout's lookup marker sits. setRootTag then
        // stores the binding under its own key.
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
