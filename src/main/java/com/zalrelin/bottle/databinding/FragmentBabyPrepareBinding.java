/*
 * Declares the baby prepare binding's base type; its constructor receives seventeen views and
 * keeps six of them in public final fields.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.DadAvatar;
import com.zalrelin.bottle.widget.MomAvatar;
import com.zalrelin.bottle.widget.ThemeTextView;
import com.zalrelin.bottle.widget.ZoomFrameLayout;

/**
 * Holds the baby prepare views that callers use, each named after its layout id.
 */
public abstract class FragmentBabyPrepareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DadAvatar ivDad;

  /**
   * Holds the MomAvatar passed as momAvatar, next to ivDad, which holds the DadAvatar passed as
   * dadAvatar.
   */
  @NonNull
  public final MomAvatar ivMon;

  /**
   * tvBoy and tvGirl hold the ZoomFrameLayouts passed as boyFrame and girlFrame.
   */
  @NonNull
  public final ZoomFrameLayout tvBoy;

  @NonNull
  public final ZoomFrameLayout tvGirl;

  @NonNull
  public final ThemeTextView tvHint;

  public FragmentBabyPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, ImageView imageView5,
      ImageView backImage, DadAvatar dadAvatar, MomAvatar momAvatar, ZoomFrameLayout boyFrame,
      ThemeTextView tvDad, ZoomFrameLayout girlFrame, ThemeTextView hintText, ThemeTextView tvMon,
      View view6) {
    // The seven guidelines, imageView5, tvDad, tvMon and view6 are not kept after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = backImage;
    this.ivDad = dadAvatar;
    this.ivMon = momAvatar;
    this.tvBoy = boyFrame;
    this.tvGirl = girlFrame;
    this.tvHint = hintText;
  }
}
