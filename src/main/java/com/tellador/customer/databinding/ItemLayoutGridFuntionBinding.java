/*
 * Holds the LinearLayout root of a layout and returns it through ViewBinding's getRoot; no child
 * views are referenced.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLayoutGridFuntionBinding implements ViewBinding {
  @NonNull
  private  LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
