/*
 * Holds typed view references for a baby-save layout. It receives twenty-four views but keeps only
 * six as public final fields. Several fields are named unlike their parameters: rootLayout is
 * stored as clParent, ivBaby as babyImage, ivDad as dadAvatar, ivMom as momAvatar and lockLayout
 * as rlLock. Callers must use the field names.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBabySaveBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clParent;
    @NonNull
    public final com.zalrelin.bottle.widget.ThemeTextView edtTitle;
    @NonNull
    public final com.zalrelin.bottle.widget.CycleImageView babyImage;
    @NonNull
    public final com.zalrelin.bottle.widget.DadAvatar dadAvatar;
    @NonNull
    public final com.zalrelin.bottle.widget.MomAvatar momAvatar;
    @NonNull
    public final android.widget.RelativeLayout rlLock;
    /**
     * Arguments are matched by position only, so a subclass must pass each bindings slot in
     * exactly this order. Swapping two Guidelines or two ThemeTextViews would still compile and
     * would bind the wrong view.
     */
    public LayoutBabySaveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrowLeft
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.zalrelin.bottle.widget.ThemeTextView edtTitle
        , androidx.constraintlayout.widget.Guideline guideDadStart
        , androidx.constraintlayout.widget.Guideline guideLeft
        , androidx.constraintlayout.widget.Guideline guideMomRight
        , androidx.constraintlayout.widget.Guideline guideRight
        , androidx.constraintlayout.widget.Guideline guideline10
        , androidx.constraintlayout.widget.Guideline guideline11
        , com.zalrelin.bottle.widget.CycleImageView ivBaby
        , android.widget.ImageView ivBack
        , android.view.View ivCircle
        , com.zalrelin.bottle.widget.DadAvatar ivDad
        , android.widget.ImageView ivEdit
        , androidx.appcompat.widget.AppCompatImageView ivLock
        , com.zalrelin.bottle.widget.CycleImageView ivMask
        , com.zalrelin.bottle.widget.MomAvatar ivMom
        , androidx.appcompat.widget.AppCompatImageView ivMoon
        , androidx.appcompat.widget.AppCompatImageView ivSun
        , android.widget.RelativeLayout lockLayout
        , android.widget.RelativeLayout rlResult
        , com.zalrelin.bottle.widget.ThemeTextView tvDad
        , com.zalrelin.bottle.widget.ThemeTextView tvMom
        , com.zalrelin.bottle.widget.ThemeTextView tvSearch
    ) {
        // _localFieldCount is the number of observable fields the binding tracks. The shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = rootLayout;
        this.edtTitle = edtTitle;
        this.babyImage = ivBaby;
        this.dadAvatar = ivDad;
        this.momAvatar = ivMom;
        this.rlLock = lockLayout;
    }

}
