/*
 * Base binding for the mark dialog. The constructor takes eight views (three ThemeTextView
 * buttons, four ImageViews and a message view) and stores none of them, passing only the
 * component, root and field count to ViewDataBinding.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.widget.ThemeTextView;

public abstract class DialogMarkBinding extends ViewDataBinding {
  public DialogMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemeTextView dislikeButton, ThemeTextView justOkButton, ThemeTextView likeButton,
      ImageView backgroundImageView, ImageView dislikeImageView, ImageView likeImageView,
      ImageView sosoImageView, ThemeTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
