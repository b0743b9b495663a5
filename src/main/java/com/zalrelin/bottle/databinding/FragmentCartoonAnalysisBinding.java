/*
 * Gives typed access to the cartoon analysis layout's title field, face avatar, back button and
 * edit button. The constructor sets each one once.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.avatar.FaceAvatar;

/**
 * Cartoon analysis: editable title, the animated face and the progress container.
 */
public abstract class FragmentCartoonAnalysisBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtTitle;

    @NonNull
    public final FaceAvatar ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEdit;

    /**
     * Parameters come in name order (edtTitle, ivAvatar, ivBack, ivEdit), which is not the order
     * the views sit in the layout; the caller has to match this order.
     */
    public FragmentCartoonAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edtTitle
        , FaceAvatar ivAvatar
        , ImageView ivBack
        , ImageView ivEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtTitle = edtTitle;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
    }
}
