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
 * Holds the baby prepare views that callers use. The field names differ from their layout ids:
 * momAvatar is iv_mon, boyFrame is tv_boy, girlFrame is tv_girl and hintText is tv_hint.
 */
public abstract class FragmentBabyPrepareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final DadAvatar dadAvatar;

  @NonNull
  public final MomAvatar momAvatar;

  @NonNull
  public final ZoomFrameLayout boyFrame;

  @NonNull
  public final ZoomFrameLayout girlFrame;

  @NonNull
  public final ThemeTextView hintText;

  /**
   * Argument order must match the casts in FragmentBabyPrepareBindingImpl. Swapping two arguments
   * of the same type still compiles but binds the wrong view.
   */
  public FragmentBabyPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, ImageView imageView5,
      ImageView backImage, DadAvatar dadAvatar, MomAvatar momAvatar, ZoomFrameLayout boyFrame,
      ThemeTextView tvDad, ZoomFrameLayout girlFrame, ThemeTextView hintText, ThemeTextView tvMon,
      View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.dadAvatar = dadAvatar;
    this.momAvatar = momAvatar;
    this.boyFrame = boyFrame;
    this.girlFrame = girlFrame;
    this.hintText = hintText;
  }
}
