/*
 * Holds the LinearLayout root of a layout and returns it through ViewBinding's getRoot, with no
 * child references.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOrderComplainImageBinding implements ViewBinding {
  @NonNull
  private  LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
