/*
 * Wraps a ConstraintLayout root and exposes no child views; getRoot hands back that root as
 * ViewBinding requires.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemSignUpAwardBottomBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
