/*
 * Gives direct, non-null access to the two text views of the quiz exit dialog, cancelText and
 * quitText; the constructor passes the base arguments to ViewDataBinding and stores both views in
 * the order received.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Quiz exit confirm dialog.
 */
public abstract class FragmentQuizExitConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView quitText;

    public FragmentQuizExitConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText
        , TextView quitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.quitText = quitText;
    }
}
