/*
 * Holds six views of the quiz list layout for its binding implementation. The constructor receives
 * seven views by position and stores six: frameContent is accepted but not kept, and quizBlurBg is
 * stored as ivQuizBlurBg.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.RevealAnimView;

public abstract class ActivityQuizzListBinding extends ViewDataBinding {
  @NonNull
  public final View alphaLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RevealAnimView imgRecommend;

  @NonNull
  public final ImageView ivQuizBlurBg;

  @NonNull
  public final View toolbar;

  /**
   * Arguments must arrive in this order, because the subclass casts each bindings slot to the type
   * of the matching parameter.
   */
  public ActivityQuizzListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alphaLayout, View bgView, ConstraintLayout clParent, FrameLayout frameContent,
      RevealAnimView imgRecommend, ImageView quizBlurBg, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaLayout = alphaLayout;
    this.bgView = bgView;
    this.clParent = clParent;
    this.imgRecommend = imgRecommend;
    this.ivQuizBlurBg = quizBlurBg;
    this.toolbar = toolbar;
  }
}
