/*
 * Gives the test list binding implementation typed fields for three of the layout's views.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.RevealAnimView;

/**
 * Keeps guide, imgRecommend and toolbar. bg, frameContent and wall are accepted and
 * dropped.
 */
public abstract class ActivityTestListBinding extends ViewDataBinding {
  @NonNull
  public final View guide;

  @NonNull
  public final RevealAnimView imgRecommend;

  @NonNull
  public final View toolbar;

  /**
   * Six views arrive by position. guideView is stored as guide and imgRecommendView as
   * imgRecommend, so reordering the parameters would put the wrong views into the fields.
   */
  public ActivityTestListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, FrameLayout frameContent, View guideView, RevealAnimView imgRecommendView,
      View toolbar, View wall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide = guideView;
    this.imgRecommend = imgRecommendView;
    this.toolbar = toolbar;
  }
}
