/*
 * Abstract data-binding base that stores two TextViews passed in by a subclass, subtitle first,
 * then title; both fields are final, so the views stay fixed for the binding's life.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListSimpleText2Binding extends ViewDataBinding {
  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  protected ListSimpleText2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subTitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }
}
