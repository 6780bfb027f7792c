/*
 * Holds the ConstraintLayout root of a layout and returns it through ViewBinding's getRoot, with
 * no child views.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private  ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
