/*
 * Exposes a fixed tab's icon and text views as final fields set once by the constructor;
 * ItemTabFixedBindingImpl supplies them from its mapped view array.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTabFixedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final TextView textTv;

  protected ItemTabFixedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIv, TextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.textTv = textTv;
  }
}
