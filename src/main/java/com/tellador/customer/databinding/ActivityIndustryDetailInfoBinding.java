/*
 * Holds a ConstraintLayout root and returns it from getRoot, the one method this ViewBinding
 * declares.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityIndustryDetailInfoBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
