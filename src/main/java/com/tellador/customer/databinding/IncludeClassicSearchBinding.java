/*
 * Implements ViewBinding by returning the ConstraintLayout kept in rootView from getRoot. No child
 * view fields or bind method are declared.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeClassicSearchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
