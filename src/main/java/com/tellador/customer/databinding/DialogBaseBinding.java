/*
 * Exposes a FrameLayout as the binding root through getRoot. The class declares no child view
 * fields and no bind method.
 */
package com.tellador.customer.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
