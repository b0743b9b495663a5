/*
 * Builds the page binding from an inflated NestedScrollView root. mapBindings resolves sixteen ids
 * into a seventeen-slot array, and the private constructor casts the slots into the superclass's
 * parameter order. It then clears the root's marker tag, attaches the binding and marks it dirty.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under this object's lock,
 * and requestRebind defers the execute step until later.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class ItemPalmResultSavePageBindingImpl extends ItemPalmResultSavePageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The sixteen ids take slots 1 to 16. Slot 0 is the root, so mapBindings below is given
        // 17. Adding an id means raising that count and passing the new slot to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_palm, 2);
        sViewsWithIds.put(R.id.testView, 3);
        sViewsWithIds.put(R.id.state_layout, 4);
        sViewsWithIds.put(R.id.expert_layout, 5);
        sViewsWithIds.put(R.id.sub_entrance, 6);
        sViewsWithIds.put(R.id.iv_vip1, 7);
        sViewsWithIds.put(R.id.tv_expert_status, 8);
        sViewsWithIds.put(R.id.iv_fold, 9);
        sViewsWithIds.put(R.id.radioGroup, 10);
        sViewsWithIds.put(R.id.rb_palm, 11);
        sViewsWithIds.put(R.id.rb_finger, 12);
        sViewsWithIds.put(R.id.rb_finger_print, 13);
        sViewsWithIds.put(R.id.cl_paper_layout, 14);
        sViewsWithIds.put(R.id.palm_recycle, 15);
        sViewsWithIds.put(R.id.tv_search, 16);
    }
    /**
     * -1L sets all bits, so the binding is pending from construction until executeBindings clears
     * the flags.
     */
    public long dirtyFlags = -1L;

    public ItemPalmResultSavePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 is the size of the array that mapBindings returns, and every index cast
        // below must stay under it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPalmResultSavePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameters, not slot order. Slot 14, cl_paper_layout,
        // comes first, slot 0 goes in as scrollRoot third, and slot 1, tv_title, comes last. If a
        // view in the layout has a different type, its cast throws ClassCastException while the
        // binding is being built.
        super(bindingComponent, root, 0
                , (com.zalrelin.bottle.widget.PaperConstraintLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.zalrelin.bottle.widget.PalmAnalysisImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.RadioGroup) bindings[10]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.zalrelin.bottle.widget.PalmKeyAnimView) bindings[3]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[8]
                , (com.zalrelin.bottle.widget.ThemeTextView) bindings[16]
                , (com.zalrelin.bottle.widget.ThemeBoldTextView) bindings[1]
        );
        // The root here is the NestedScrollView in slot 0, exposed as flParent.
        this.flParent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so a rebind is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The flag is written inside the lock and the rebind is requested after it, so the
        // scheduled pass sees the flag already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting -1L, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing the variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is tracked, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and changes no view, which is all a rebind does on this page.
            this.dirtyFlags = 0;
        }
    }

}
