/*
 * Gives callers typed, final references to a dialog layout's cancel and confirm text views,
 * assigned once by the subclass constructor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Wallpaper confirm dialog.
 */
public abstract class FragmentWallpaperConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Passes the component, root and observed-field count up unchanged, then stores both views.
     */
    public FragmentWallpaperConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
