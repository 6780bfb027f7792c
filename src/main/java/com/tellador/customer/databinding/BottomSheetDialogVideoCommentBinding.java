/*
 * Implements ViewBinding for a ConstraintLayout root; it declares no child view fields and no bind
 * method, only getRoot.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetDialogVideoCommentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
