/*
 * Presents a layout whose root is a single AppCompatTextView through the ViewBinding interface,
 * and getRoot returns that stored text view.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SimpleListItemTextBinding implements ViewBinding {
  @NonNull
  private AppCompatTextView rootTextView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootTextView;
  }
}
