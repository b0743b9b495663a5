/*
 * Declares the base type of the baby clip binding; its constructor takes five views, stores none,
 * and only forwards the component, root and local field count.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ClipView;
import com.zalrelin.bottle.widget.ThemeBoldTextView;
import com.zalrelin.bottle.widget.ThemeTextView;

public abstract class FragmentBabyClipBinding extends ViewDataBinding {
  public FragmentBabyClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeBoldTextView btnOk, ImageView ivBack, ClipView ivClip, ThemeTextView tvHint,
      ThemeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
