/*
 * Base binding for the welcome screen. Its constructor takes the PlayerView videoView but keeps no
 * field for it.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
