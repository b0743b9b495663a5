package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes thirteen of the profile layout's views. These include the clear and save button
 * containers and the name edit field.
 */
public abstract class ActivityMyProfileBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btnClearLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btnSaveLayout;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView dateView;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView femaleView;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView highView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView infoBackIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCamera;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCameraBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProfile;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView maleView;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeEditText nameEdit;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView otherView;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView weightView;

    /**
     * The 21 views are received in alphabetical parameter order, and ActivityMyProfileBindingImpl
     * passes them positionally by slot. Adding, removing or renaming a parameter changes that
     * order and needs the matching change in the subclass. Otherwise views land in the wrong
     * fields or fail their casts.
     */
    public ActivityMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrelin.bottle.widget.ThemeTextView birthdayView
        , androidx.constraintlayout.widget.ConstraintLayout btnClearLayout
        , androidx.constraintlayout.widget.ConstraintLayout btnSaveLayout
        , com.zalrelin.bottle.widget.ThemeTextView dateView
        , com.zalrelin.bottle.widget.ThemeTextView femaleView
        , com.zalrelin.bottle.widget.ThemeTextView genderView
        , com.zalrelin.bottle.widget.ThemeTextView highView
        , com.zalrelin.bottle.widget.ThemeTextView highTitle
        , androidx.appcompat.widget.AppCompatImageView infoBackIcon
        , com.zalrelin.bottle.widget.ThemeTextView infoTipView
        , androidx.appcompat.widget.AppCompatImageView ivCamera
        , androidx.appcompat.widget.AppCompatImageView ivCameraBg
        , androidx.appcompat.widget.AppCompatImageView ivClear
        , androidx.appcompat.widget.AppCompatImageView ivConfirm
        , androidx.appcompat.widget.AppCompatImageView ivProfile
        , com.zalrelin.bottle.widget.ThemeTextView maleView
        , com.zalrelin.bottle.widget.ThemeEditText nameEdit
        , com.zalrelin.bottle.widget.ThemeTextView nameTitle
        , com.zalrelin.bottle.widget.ThemeTextView otherView
        , com.zalrelin.bottle.widget.ThemeTextView weightView
        , com.zalrelin.bottle.widget.ThemeTextView weightTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearLayout = btnClearLayout;
        this.btnSaveLayout = btnSaveLayout;
        this.dateView = dateView;
        this.femaleView = femaleView;
        this.highView = highView;
        this.infoBackIcon = infoBackIcon;
        this.ivCamera = ivCamera;
        this.ivCameraBg = ivCameraBg;
        this.ivProfile = ivProfile;
        this.maleView = maleView;
        this.nameEdit = nameEdit;
        this.otherView = otherView;
        this.weightView = weightView;
    }

}
