/*
 * Abstract data-binding type for a layout with an icon and a text view, holding both as final
 * fields that a subclass fills through the protected constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconTextDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView imgIV;

  protected ItemIconTextDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTv, ImageView imgIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.imgIV = imgIV;
  }
}
