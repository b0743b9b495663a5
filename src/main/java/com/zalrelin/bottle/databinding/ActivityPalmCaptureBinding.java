/*
 * Declares the views and click listener of the palm capture screen, which its binding
 * implementation fills in. The constructor takes nine views in a fixed order and keeps eight; the
 * FrameLayout itemContainer is accepted but not stored. mClickListener is @Bindable, and its
 * setter is left to the subclass.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.MaskImageView;
import com.zalrelin.bottle.widget.ThemeTextView;

public abstract class ActivityPalmCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final MaskImageView maskImageView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ThemeTextView tvHint;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Parameters are positional: firstImageView becomes btnCapture, secondImageView ivFlash,
   * thirdImageView ivGallery and fourthImageView ivGuide, so callers must keep this order.
   */
  public ActivityPalmCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, FrameLayout itemContainer, ImageView secondImageView,
      ImageView thirdImageView, ImageView fourthImageView, ImageView fifthImageView,
      MaskImageView maskImageView, ImageView previewImageView, ThemeTextView hintTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapture = firstImageView;
    this.ivFlash = secondImageView;
    this.ivGallery = thirdImageView;
    this.ivGuide = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.maskImageView = maskImageView;
    this.ivPreview = previewImageView;
    this.tvHint = hintTextView;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the value setClickListener last stored, or null before any call.
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
