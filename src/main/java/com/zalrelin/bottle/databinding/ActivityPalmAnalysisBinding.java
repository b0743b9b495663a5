/*
 * Base binding for the palm analysis screen. It takes nine views and keeps eight as public final
 * fields: the edit container, the back and edit icons, the analysis view, the result image, the
 * moving path view, the key animation view and the title editor.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.MovingPathView;
import com.zalrelin.bottle.widget.PalmAnalysisImageView;
import com.zalrelin.bottle.widget.PalmAnalysisView;
import com.zalrelin.bottle.widget.PalmKeyAnimView;
import com.zalrelin.bottle.widget.ThemeEditText;

public abstract class ActivityPalmAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final PalmAnalysisView ivPalmAnalysis;

  @NonNull
  public final PalmAnalysisImageView ivResultPalm;

  @NonNull
  public final MovingPathView movingPathView;

  @NonNull
  public final PalmKeyAnimView testView;

  @NonNull
  public final ThemeEditText tvTitle;

  /**
   * Fields are filled by position under names that differ from the parameters, such as imageFirst
   * going to ivBack and imageSecond going to ivEdit. Both are ImageView, so swapping them at the
   * call site still compiles. containerScroll is accepted but kept in no field.
   */
  public ActivityPalmAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, FrameLayout containerScroll, ImageView imageFirst,
      ImageView imageSecond, PalmAnalysisView palmAnalysisView,
      PalmAnalysisImageView palmAnalysisImageView, MovingPathView movingPathView,
      PalmKeyAnimView palmKeyAnimView, ThemeEditText palmEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLayout = containerLayout;
    this.ivBack = imageFirst;
    this.ivEdit = imageSecond;
    this.ivPalmAnalysis = palmAnalysisView;
    this.ivResultPalm = palmAnalysisImageView;
    this.movingPathView = movingPathView;
    this.testView = palmKeyAnimView;
    this.tvTitle = palmEditText;
  }
}
