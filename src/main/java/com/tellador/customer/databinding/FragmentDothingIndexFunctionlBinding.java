/*
 * Returns the held LinearLayout from getRoot to meet the ViewBinding contract; it has no bind
 * method and no child view fields.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentDothingIndexFunctionlBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
