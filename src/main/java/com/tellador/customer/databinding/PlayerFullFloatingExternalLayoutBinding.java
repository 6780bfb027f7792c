/*
 * Abstract data-binding base holding four views fixed at construction: a Space, an ImageView, an
 * ExoPlayer PlayerView and the FrameLayout root. A subclass locates these views and passes them
 * in.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerFullFloatingExternalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Space currentPlayPosSpace;

  @NonNull
  public final ImageView exitPageIv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The local field count goes to ViewDataBinding unchanged; the four views are only stored, so a
   * caller must pass them in exactly this order.
   */
  protected PlayerFullFloatingExternalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space currentPlayPosSpace, ImageView exitPageIv, PlayerView playerView,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPlayPosSpace = currentPlayPosSpace;
    this.exitPageIv = exitPageIv;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
  }
}
