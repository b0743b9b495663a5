/*
 * Holds the palm alert dialog's container, two text views and two buttons, all ThemeTextView or
 * ConstraintLayout. Each is set once by the constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

/**
 * Palm alert dialog: its title, message and two buttons.
 */
public abstract class DialogPalmAlertBinding extends ViewDataBinding {

    @NonNull
    public final ThemeTextView btnNegative;

    @NonNull
    public final ThemeTextView btnPositive;

    /**
     * Comes from the containerDialog parameter.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ThemeTextView contentText;

    @NonNull
    public final ThemeTextView messageView;

    /**
     * Names cross over here. messageView holds the view passed as tvTitle, and contentText holds
     * the one passed as tvMsg. A caller passing a title view as tvTitle must read it back from
     * messageView.
     */
    public DialogPalmAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ThemeTextView btnNegative
        , ThemeTextView btnPositive
        , ConstraintLayout containerDialog
        , ThemeTextView tvMsg
        , ThemeTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.container = containerDialog;
        this.contentText = tvMsg;
        this.messageView = tvTitle;
    }
}
