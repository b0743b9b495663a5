/*
 * Binds the debug screen's layout, a ScrollView holding 58 id-bearing views, to typed fields; it
 * evaluates no variables or expressions. The public constructor has mapBindings walk the view tree
 * into a 59-slot array indexed by sViewsWithIds. The private constructor then casts each slot and
 * passes it to the parent in the parent's parameter order, keeps slot 0 as the root, tags the root
 * and marks everything dirty. mDirtyFlags is the only shared state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under a lock on the instance.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.test.seekme.R;

public class ActivityDebugBindingImpl extends ActivityDebugBinding  {

    /**
     * No layouts are included, so mapBindings gets null here and fills slots only from the id
     * table below.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each R.id maps to a slot in the array that mapBindings fills. Slot 0 is reserved for the
        // root ScrollView, so the ids take slots 1 to 58 with no gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_id, 1);
        sViewsWithIds.put(R.id.tv_android, 2);
        sViewsWithIds.put(R.id.tv_new_user, 3);
        sViewsWithIds.put(R.id.tv_install, 4);
        sViewsWithIds.put(R.id.tv_app_info, 5);
        sViewsWithIds.put(R.id.tv_teldevex, 6);
        sViewsWithIds.put(R.id.tv_buy_check, 7);
        sViewsWithIds.put(R.id.tv_buy_user, 8);
        sViewsWithIds.put(R.id.tv_buy_type, 9);
        sViewsWithIds.put(R.id.tv_buy_campaign, 10);
        sViewsWithIds.put(R.id.tv_ab_title, 11);
        sViewsWithIds.put(R.id.tv_ab_cache, 12);
        sViewsWithIds.put(R.id.tv_ab_url, 13);
        sViewsWithIds.put(R.id.tv_ab_sub_style, 14);
        sViewsWithIds.put(R.id.tv_ab_rate_switch, 15);
        sViewsWithIds.put(R.id.tv_sub, 16);
        sViewsWithIds.put(R.id.tv_premium_user, 17);
        sViewsWithIds.put(R.id.tv_pay_record, 18);
        sViewsWithIds.put(R.id.tv_sub_page, 19);
        sViewsWithIds.put(R.id.tv_page_t1, 20);
        sViewsWithIds.put(R.id.sp_sub_entrance, 21);
        sViewsWithIds.put(R.id.tv_page_t2, 22);
        sViewsWithIds.put(R.id.sp_sub_style, 23);
        sViewsWithIds.put(R.id.tv_page_t3, 24);
        sViewsWithIds.put(R.id.sp_sub_lang, 25);
        sViewsWithIds.put(R.id.tv_page_alpha, 26);
        sViewsWithIds.put(R.id.et_alpha, 27);
        sViewsWithIds.put(R.id.btn_open_sub_page, 28);
        sViewsWithIds.put(R.id.tv_page_hint, 29);
        sViewsWithIds.put(R.id.tv_sku, 30);
        sViewsWithIds.put(R.id.tv_sku_hint, 31);
        sViewsWithIds.put(R.id.tv_sku_period, 32);
        sViewsWithIds.put(R.id.sp_sku_period, 33);
        sViewsWithIds.put(R.id.tv_sku_free, 34);
        sViewsWithIds.put(R.id.rg_sku_free, 35);
        sViewsWithIds.put(R.id.free_select, 36);
        sViewsWithIds.put(R.id.free_unselect, 37);
        sViewsWithIds.put(R.id.tv_sku_price, 38);
        sViewsWithIds.put(R.id.et_sku_price, 39);
        sViewsWithIds.put(R.id.btn_add_sku, 40);
        sViewsWithIds.put(R.id.tv_sku_added, 41);
        sViewsWithIds.put(R.id.btn_set_sku, 42);
        sViewsWithIds.put(R.id.tv_gp, 43);
        sViewsWithIds.put(R.id.tv_gp_connect, 44);
        sViewsWithIds.put(R.id.tv_gp_check_purchase, 45);
        sViewsWithIds.put(R.id.tv_gp_sku_query, 46);
        sViewsWithIds.put(R.id.tv_gp_sku_cache, 47);
        sViewsWithIds.put(R.id.et_query_sku, 48);
        sViewsWithIds.put(R.id.btn_query_sku, 49);
        sViewsWithIds.put(R.id.tv_query_sku, 50);
        sViewsWithIds.put(R.id.tv_query_account, 51);
        sViewsWithIds.put(R.id.debug_log, 52);
        sViewsWithIds.put(R.id.tv_other, 53);
        sViewsWithIds.put(R.id.tv_clear_pay, 54);
        sViewsWithIds.put(R.id.tv_modify_campaign, 55);
        sViewsWithIds.put(R.id.et_modify_campaign, 56);
        sViewsWithIds.put(R.id.btn_modify_campaign, 57);
        sViewsWithIds.put(R.id.et_query_days, 58);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 is the slot count: one more than the highest index in sViewsWithIds. Adding a view
        // needs a new entry and a larger count, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Slot order and argument order differ: the first argument is slot
     * 40 and the last is slot 1. Each cast must therefore match the parent's parameter type at
     * that position, or a ClassCastException is thrown here during inflation. The 0 before the
     * views is the local field count: no observable fields are watched, which matches
     * onFieldChange always returning false.
     */
    private ActivityDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[52]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[56]
            , (android.widget.EditText) bindings[58]
            , (android.widget.EditText) bindings[48]
            , (android.widget.EditText) bindings[39]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioGroup) bindings[35]
            , (android.widget.Spinner) bindings[33]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[54]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is not one of the parent's parameters, so the root is kept here instead; its cast
        // must match the layout's root type.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be fetched back from that
        // view.
        setRootTag(root);
        // Marks the binding dirty, so a first executeBindings pass gets scheduled.
        invalidateAll();
    }

    /**
     * The dirty field starts as all ones, 0xffffffffffffffff, once the parent constructor returns,
     * and the constructor's call here lowers it to 0x1. Bit 0 alone is nonzero, so
     * hasPendingBindings reports true until executeBindings runs. requestRebind is called after
     * the lock is released, so the monitor is not held while the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock that invalidateAll and executeBindings write it under.
     * Any nonzero value counts as pending, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, stores nothing and returns true for each call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observable field is registered, there is never a change to
     * report and false is returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the mask, which makes
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
