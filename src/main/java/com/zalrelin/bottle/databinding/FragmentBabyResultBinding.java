/*
 * Declares the baby result binding's base type; its constructor receives fifteen views and stores
 * thirteen of them in public final fields, each assigned once.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.CycleImageView;

/**
 * Holds the baby result views: nine image views, the ivBaby and ivMask CycleImageViews, a
 * divider and the rlLock RelativeLayout.
 */
public abstract class FragmentBabyResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  /**
   * Set from the cycleImageOne argument; ivMask further down is set from cycleImageTwo.
   */
  @NonNull
  public final CycleImageView ivBaby;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final CycleImageView ivMask;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final AppCompatImageView imageEight;

  @NonNull
  public final AppCompatImageView imageNine;

  /**
   * Set from the container argument, not from containerAll.
   */
  @NonNull
  public final RelativeLayout rlLock;

  /**
   * Parameter order differs from field order: imageFiveItem, the eighth argument, has no field, so
   * imageSix is the tenth argument.
   */
  public FragmentBabyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      AppCompatImageView imageFour, CycleImageView cycleImageOne, View divider,
      AppCompatImageView imageFive, AppCompatImageView imageFiveItem,
      CycleImageView cycleImageTwo, AppCompatImageView imageSix, AppCompatImageView imageSeven,
      AppCompatImageView imageEight, AppCompatImageView imageNine, RelativeLayout container,
      RelativeLayout containerAll) {
    // imageFiveItem and containerAll are accepted but never stored, so they cannot be reached
    // through this type; the other arguments map one to one onto the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.ivBaby = cycleImageOne;
    this.divider = divider;
    this.imageFive = imageFive;
    this.ivMask = cycleImageTwo;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.rlLock = container;
  }
}
