/*
 * Gives direct, non-null access to the unlock dialog's cancelText and confirmText views; the
 * constructor passes the base arguments to ViewDataBinding and stores both views in the order
 * given, which FragmentUnlockDialogBindingImpl fills from slots 1 and 2.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Unlock dialog.
 */
public abstract class FragmentUnlockDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    public FragmentUnlockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText
        , TextView confirmText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }
}
