/*
 * Holds the ConstraintLayout root of a layout and exposes it through ViewBinding's getRoot; no
 * children are referenced.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLayoutNotifyAllForAddBinding implements ViewBinding {
  @NonNull
  private  ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
