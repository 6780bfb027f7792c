/*
 * Exposes a LinearLayout root through the ViewBinding interface, and getRoot returns the stored
 * layout with no child view fields offered.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmOnlineStageVideoEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
