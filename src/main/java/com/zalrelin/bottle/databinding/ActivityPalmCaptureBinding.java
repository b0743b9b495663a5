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

/**
 * Capture screen views. The click listener is the only variable, and it is applied to the five
 * image views.
 */
public abstract class ActivityPalmCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final MaskImageView maskImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ThemeTextView hintTextView;

  /**
   * May be null. Whatever value is held is applied to all five image views on the next binding
   * pass.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * itemContainer is accepted but not kept, so no field exposes it. The parameter order must match
   * the casts in the implementing class.
   */
  public ActivityPalmCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, FrameLayout itemContainer, ImageView secondImageView,
      ImageView thirdImageView, ImageView fourthImageView, ImageView fifthImageView,
      MaskImageView maskImageView, ImageView previewImageView, ThemeTextView hintTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.maskImageView = maskImageView;
    this.previewImageView = previewImageView;
    this.hintTextView = hintTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
