/*
 * Declares the baby analysis binding's base type, which keeps six of the sixteen views its
 * constructor receives in public final fields.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.DrawableArc;
import com.zalrelin.bottle.widget.ThemeEditText;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.zalrelin.bottle.widget.avatar.MoonAvatar;
import com.zalrelin.bottle.widget.avatar.SunAvatar;

public abstract class FragmentBabyAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ThemeEditText edtTitle;

  /**
   * Holds the DrawableArc passed as arcImage; like the other fields, it is set once in the
   * constructor.
   */
  @NonNull
  public final DrawableArc arcImage;

  @NonNull
  public final ImageView backImage;

  /**
   * Holds the SunAvatar passed as dadAvatar, while ivMom below holds the MoonAvatar passed as
   * momAvatar.
   */
  @NonNull
  public final SunAvatar ivDad;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final MoonAvatar ivMom;

  /**
   * FragmentBabyAnalysisBindingImpl fills the kept fields from these slots: edtTitle 3, arcImage 5,
   * backImage 2, ivDad 7, ivEdit 4 and ivMom 6. These are edt_title, iv_arc,
   * iv_back, iv_dad, iv_edit and iv_mom.
   */
  public FragmentBabyAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeEditText editTitle, FrameLayout flContainer, Guideline guideDadStart,
      Guideline guideLeft, Guideline guideMomRight, Guideline guideRight, Guideline guideline10,
      Guideline guideline11, DrawableArc arcImage, ImageView backImage, SunAvatar dadAvatar,
      ImageView editImage, MoonAvatar momAvatar, ThemeTextView tvDad, ThemeTextView tvMom,
      View view6) {
    // The container, the six guidelines, both name texts and view6 are not stored, so callers
    // cannot reach them through this type.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTitle = editTitle;
    this.arcImage = arcImage;
    this.backImage = backImage;
    this.ivDad = dadAvatar;
    this.ivEdit = editImage;
    this.ivMom = momAvatar;
  }
}
