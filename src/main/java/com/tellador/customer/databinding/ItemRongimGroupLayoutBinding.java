package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three views of the group item; the Impl subclass supplies them from the inflated
 * layout.
 */
public abstract class ItemRongimGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView temporaryFlagIv;

  @NonNull
  public final ImageView headIv;

  /**
   * _localFieldCount is passed through unchanged; the Impl passes 0.
   */
  protected ItemRongimGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameTv, ImageView temporaryFlagIv, ImageView headIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.temporaryFlagIv = temporaryFlagIv;
    this.headIv = headIv;
  }
}
