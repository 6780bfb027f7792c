/*
 * Implements ViewBinding with only a FrameLayout root, returned by getRoot. The class declares no
 * child fields and no bind method.
 */
package com.tellador.customer.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBaseHasReopenConfirmBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
