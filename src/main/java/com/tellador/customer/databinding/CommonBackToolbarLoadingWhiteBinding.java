/*
 * Exposes a RelativeLayout as the binding root through getRoot. The class declares no child view
 * fields and no bind method.
 */
package com.tellador.customer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonBackToolbarLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
