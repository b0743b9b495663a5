/*
 * Base binding for the profile screen. Its constructor takes 21 views in a fixed order and keeps
 * 13 as public final fields: the save and clear containers, the gender choices, date, height,
 * weight, the name editor, the back icon and the profile and camera images. Fields are assigned by
 * position, and several take a name that differs from their parameter's name.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyProfileBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btnClear;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout btnSave;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView date;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView female;
    /**
     * Filled from highView, which ActivityMyProfileBindingImpl supplies as slot 14 (id high).
     */
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView high;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView infoBackIcon;
    /**
     * Holds the ivCamera argument; the Impl passes slot 3 (id iv_camera).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cameraIcon;
    /**
     * Holds the ivCameraBg argument; the Impl passes slot 2 (id iv_camera_bg).
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cameraBgIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProfile;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView male;
    /**
     * The only editable field; the Impl passes slot 6 (id name) as nameEdit.
     */
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeEditText name;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView other;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView weight;

    /**
     * Arguments are matched by position only, so two neighbours of the same type, such as
     * btnClearLayout and btnSaveLayout, can be swapped without a compile error. birthdayView,
     * genderView, highTitle, infoTipView, ivClear, ivConfirm, nameTitle and weightTitle are
     * accepted but stored in no field.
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
        this.btnClear = btnClearLayout;
        this.btnSave = btnSaveLayout;
        this.date = dateView;
        this.female = femaleView;
        this.high = highView;
        this.infoBackIcon = infoBackIcon;
        this.cameraIcon = ivCamera;
        this.cameraBgIcon = ivCameraBg;
        this.ivProfile = ivProfile;
        this.male = maleView;
        this.name = nameEdit;
        this.other = otherView;
        this.weight = weightView;
    }

}
