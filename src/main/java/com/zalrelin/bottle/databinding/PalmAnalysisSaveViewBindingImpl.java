/*
 * Binds a palm-analysis save layout. The root ConstraintLayout sits in slot 0, and twelve
 * id-mapped views fill slots 1 to 12. These are a PaperConstraintLayout, a PalmHomeAnalysisView, a
 * RadarView, a PalmKeyAnimView, three StarProgressViews and five ThemeTextViews. The constructor
 * casts each slot and passes it by position to PalmAnalysisSaveViewBinding, then tags the root and
 * schedules a pass. The only state is mDirtyFlags, which invalidateAll sets and executeBindings
 * clears under the instance lock.
 */
package com.zalrelin.bottle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.test.seekme.R;

public class PalmAnalysisSaveViewBindingImpl extends PalmAnalysisSaveViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paperLayout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.iv_result_palm, 4);
        sViewsWithIds.put(R.id.testView, 5);
        sViewsWithIds.put(R.id.radarView, 6);
        sViewsWithIds.put(R.id.star_one, 7);
        sViewsWithIds.put(R.id.titleOne, 8);
        sViewsWithIds.put(R.id.star_two, 9);
        sViewsWithIds.put(R.id.titleTwo, 10);
        sViewsWithIds.put(R.id.star_three, 11);
        // Stars and their titles alternate: star_one at 7 with titleOne at 8, star_two at 9 with
        // titleTwo at 10, and star_three at 11 with titleThree at 12.
        sViewsWithIds.put(R.id.titleThree, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PalmAnalysisSaveViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus ids 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PalmAnalysisSaveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stars go in slot order 7, 11, 9 and their titles in 8, 12, 10. So the middle
        // argument of each trio is the third star or its title. All three share a type, so any
        // reordering would still compile.
        super(bindingComponent, root, 0
            , (com.zalrelin.bottle.widget.PalmHomeAnalysisView) bindings[4]
            , (com.zalrelin.bottle.widget.PaperConstraintLayout) bindings[1]
            , (com.zalrelin.bottle.widget.RadarView) bindings[6]
            , (com.zalrelin.bottle.widget.StarProgressView) bindings[7]
            , (com.zalrelin.bottle.widget.StarProgressView) bindings[11]
            , (com.zalrelin.bottle.widget.StarProgressView) bindings[9]
            , (com.zalrelin.bottle.widget.PalmKeyAnimView) bindings[5]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[8]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[12]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[10]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[3]
            , (com.zalrelin.bottle.widget.ThemeTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup marker before the binding is stored on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled pass sees a complete binding.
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
        // Nothing is observed, so every change is reported as unhandled.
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
