/*
 * Wraps a layout whose root is a TextView and declares no further child fields; getRoot returns
 * that TextView for the ViewBinding contract.
 */
package com.tellador.customer.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemSelectStageTextBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
